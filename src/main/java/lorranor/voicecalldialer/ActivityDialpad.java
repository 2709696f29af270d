/*
 * Runs a phone dialer screen that builds a number from keypad taps, a picked contact, or a spoken
 * contact name, and places the call directly. Each change to the input text runs a contact lookup
 * that shows the matching name and toggles the add-contact button. Results from the contact picker
 * and from speech recognition both come back through onActivityResult, keyed by PICK_CONTACT and
 * REQUEST_OK. An interstitial ad is loaded when the screen is built and shown on back press.
 */
package lorranor.voicecalldialer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.telephony.SubscriptionManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class ActivityDialpad extends Activity {
	SharedPreferences share;
	SharedPreferences.Editor editor;
	ImageView call_img1, call_img2, dial_pad_delete, add_contact, contact_img,
			mic_img, recent_img, Image_Photo, thelock, settings, theme_img;
	ImageView no1, no2, no3, no4, no5, no6, no7, no8, no9, no0, b_str, b_has,
			add_contact_bg,fav_img;
	TextView setting_txt,fav_txt,contact_txt,recent_txt,theme_txt;
	int background_image_no,theme_no;
	TextView txt_input_text, contact_text, txt_sim1, txt_sim2;
	Typeface font_type;
    InterstitialAd interstitialAd;

	/**
	 * True when there is at most one active SIM subscription, or when the platform is older than
	 * API 22 and cannot report the count.
	 */
	boolean singleSim;
	boolean is_video_load;
	/**
	 * Speech candidates from the last recognizer activity result; only the first entry is used.
	 */
	ArrayList<String> thingsYouSaid;
	Intent mRecognizerIntent;
	String path, phonenumber;
	/**
	 * Request codes that let onActivityResult tell a contact-picker result from a speech result.
	 */
	static final int PICK_CONTACT = 1, REQUEST_OK = 2;
	/**
	 * Written by getContactDetails with the name found for the typed number, or with an empty
	 * string when none is found; getContactName uses its own local variable of the same name.
	 */
	String contactName;
	/**
	 * Recreated on every mic tap and released in onDestroy so the speech service is not held after
	 * the screen closes.
	 */
	SpeechRecognizer mSpeechRecognizer;
	RecognitionListener mRecognitionListener;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mSpeechRecognizer != null) {
			mSpeechRecognizer.destroy();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this comes before
		// setview.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setview();
	}

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	private void setview() {
		setContentView(R.layout.activity_dialpad);

		// Loading starts here so that an ad may be ready by the time back is pressed.
		LoadFBInterestial();

		font_type = Typeface.createFromAsset(getAssets(), "NIRMALA_1.TTF");
		txt_input_text = (TextView) findViewById(R.id.dial_pad_inputtext);
		txt_input_text.setTypeface(font_type);
		contact_text = (TextView) findViewById(R.id.contact_text);
		contact_text.setTypeface(font_type);
		dial_pad_delete = (ImageView) findViewById(R.id.dial_pad_delete);
		add_contact = (ImageView) findViewById(R.id.add_contact);
		mic_img = (ImageView) findViewById(R.id.mic_img);
		// Hidden until text is typed; after that InputTextWatcher and getContactDetails decide
		// whether it shows.
		add_contact.setVisibility(View.INVISIBLE);
		add_contact_bg = (ImageView) findViewById(R.id.add_contact_bg);
		mic_img.setOnClickListener(new MicClickListener());
		mRecognitionListener = new SpeechRecognitionListener();
		// From here on, every setText on the input field, including the keypad and delete
		// handlers, fires a contact lookup.
		txt_input_text.addTextChangedListener(new InputTextWatcher());
		dial_pad_delete.setOnLongClickListener(new DeleteLongClickListener());
		add_contact.setOnClickListener(new AddContactClickListener());
		dial_pad_delete.setOnClickListener(new DeleteClickListener());
		contact_img = (ImageView) findViewById(R.id.contact_img);
		contact_img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT);
			}
		});

		no1 = (ImageView) findViewById(R.id.b1);
		no2 = (ImageView) findViewById(R.id.b2);
		no3 = (ImageView) findViewById(R.id.b3);
		no4 = (ImageView) findViewById(R.id.b4);
		no5 = (ImageView) findViewById(R.id.b5);
		no6 = (ImageView) findViewById(R.id.b6);
		no7 = (ImageView) findViewById(R.id.b7);
		no8 = (ImageView) findViewById(R.id.b8);
		no9 = (ImageView) findViewById(R.id.b9);
		no0 = (ImageView) findViewById(R.id.b0);
		b_str = (ImageView) findViewById(R.id.b_str);
		b_has = (ImageView) findViewById(R.id.b_has);

		call_img1 = (ImageView) findViewById(R.id.call_img1);
		// Counting active subscriptions needs API 22; for example, a count of 2 gives singleSim
		// false and 1 gives true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			if (SubscriptionManager.from(this).getActiveSubscriptionInfoCount() > 1) {
				singleSim = false;
			} else {
				singleSim = true;
			}
		} else {
			singleSim = true;
		}
		// Both branches wire the call button and the digit and star keys the same way; only the
		// '#' key differs.
		if (singleSim == true) {
			call_img1.setOnClickListener(new CallClickListener());
			no1.setOnClickListener(new Key1ClickListener());
			no2.setOnClickListener(new Key2ClickListener());
			no3.setOnClickListener(new Key3ClickListener());
			no4.setOnClickListener(new Key4ClickListener());
			no5.setOnClickListener(new Key5ClickListener());
			no6.setOnClickListener(new Key6ClickListener());
			no7.setOnClickListener(new Key7ClickListener());
			no8.setOnClickListener(new Key8ClickListener());
			no9.setOnClickListener(new Key9ClickListener());
			no0.setOnClickListener(new Key0ClickListener());
			b_str.setOnClickListener(new KeyStarClickListener());
			b_has.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					pinbutton_click("#");
				}
			});
		}
		else {

			call_img1.setOnClickListener(new CallClickListener());
			no1.setOnClickListener(new Key1ClickListener());
			no2.setOnClickListener(new Key2ClickListener());
			no3.setOnClickListener(new Key3ClickListener());
			no4.setOnClickListener(new Key4ClickListener());
			no5.setOnClickListener(new Key5ClickListener());
			no6.setOnClickListener(new Key6ClickListener());
			no7.setOnClickListener(new Key7ClickListener());
			no8.setOnClickListener(new Key8ClickListener());
			no9.setOnClickListener(new Key9ClickListener());
			no0.setOnClickListener(new Key0ClickListener());
			b_str.setOnClickListener(new KeyStarClickListener());
			// On multi-SIM devices the '#' key's handler does nothing, so '#' cannot be typed with
			// it.
			b_has.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

				}
			});
		}
	}

	private void LoadFBInterestial() {
        // Each call makes a new ad object and replaces the field, so a shown ad is no longer
        // referenced afterwards.
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading is asynchronous; showFBInterestial checks isAdLoaded, so nothing shows until
        // loading has finished.
        interstitialAd.loadAd();
    }
	private void showFBInterestial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            // Starts loading the next ad right after one is shown, so a later back press can show
            // another.
            LoadFBInterestial();
        }
    }

	/**
	 * Appends one key's character to the input; for example, "12" plus "3" gives "123". The empty
	 * and non-empty branches end with the same text, and each setText runs the contact lookup.
	 */
	protected void pinbutton_click(String pincode) {
		phonenumber = txt_input_text.getText().toString();
		if (txt_input_text.getText().length() == 0) {
			txt_input_text.setText(pincode);
			txt_input_text.setGravity(Gravity.CENTER);
		} else {
			txt_input_text.setText(phonenumber + pincode);
			txt_input_text.setGravity(Gravity.CENTER);
		}
	}

	class CallClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {

			// An empty field only shows a toast, so no call intent is sent without a number.
			if (txt_input_text.getText().length() == 0) {
				Toast.makeText(getApplicationContext(),
						"Plese enter number!", Toast.LENGTH_LONG).show();
			} else {
				// ACTION_CALL places the call without opening the dialer, which needs the
				// CALL_PHONE permission at runtime.
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				// The typed text is encoded into the tel: URI, so '*' and '#' are passed through
				// unchanged.
				callIntent.setData(Uri.fromParts("tel",
						txt_input_text.getText().toString(), null));
				startActivity(callIntent);
			}
		}
	}

	public void WritePhoneContact(String strDisplayName, String strNumber,
			Context cntx) {
		ArrayList<ContentProviderOperation> cntProOper = new ArrayList<ContentProviderOperation>();
		// Always 0 because the list is empty, so both data rows back-reference the id produced by
		// the first insert, the raw contact.
		int contactIndex = cntProOper.size();

		// Null account type and name create the raw contact without a sync account.
		cntProOper.add(ContentProviderOperation
				.newInsert(android.provider.ContactsContract.RawContacts.CONTENT_URI)
				.withValue(
						android.provider.ContactsContract.RawContacts.ACCOUNT_TYPE,
						null)
				.withValue(
						android.provider.ContactsContract.RawContacts.ACCOUNT_NAME,
						null).build());

		cntProOper
				.add(ContentProviderOperation
						.newInsert(
								android.provider.ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								android.provider.ContactsContract.Data.RAW_CONTACT_ID,
								contactIndex)
						.withValue(
								android.provider.ContactsContract.Data.MIMETYPE,
								android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
						.withValue(
								android.provider.ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
								strDisplayName).build());

		cntProOper
				.add(ContentProviderOperation
						.newInsert(
								android.provider.ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								android.provider.ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
								contactIndex)
						.withValue(
								android.provider.ContactsContract.Data.MIMETYPE,
								android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
						.withValue(
								android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER,
								strNumber)
						.withValue(
								android.provider.ContactsContract.CommonDataKinds.Phone.TYPE,
								android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
						.build());
		// Both exceptions are ignored, so the caller gets no signal when the insert fails.
		try {
			cntx.getContentResolver()
					.applyBatch(ContactsContract.AUTHORITY, cntProOper);
		} catch (RemoteException exp) {
		} catch (OperationApplicationException exp) {
		}
	}

	class DeleteLongClickListener implements OnLongClickListener {
		@Override
		public boolean onLongClick(View view) {
			// An empty field gets an "Empty.." toast; otherwise both the number and the shown
			// contact name are cleared.
			if (txt_input_text.length() != 0) {
				txt_input_text.setText("");
				contact_text.setText("");
			} else
				Toast.makeText(ActivityDialpad.this, "Empty..",
						Toast.LENGTH_LONG).show();
			// Returning false leaves the long press unconsumed, so the click handler may also run
			// on release; it does nothing because the field is now empty.
			return false;
		}
	}

	class DeleteClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Removes the last character, so "123" becomes "12"; an empty field is left alone,
			// which prevents substring(0, -1).
			if (txt_input_text.getText().length() != 0)
				txt_input_text.setText(txt_input_text.getText().toString()
						.substring(0, txt_input_text.getText().length() - 1));
		}
	}

	class Key0ClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			pinbutton_click("0");
		}
	}

	class KeyStarClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			pinbutton_click("*");
		}
	}

	class Key9ClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			pinbutton_click("9");
		}
	}

	class Key8ClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			pinbutton_click("8");
		}
	}

	class Key7ClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			pinbutton_click("7");
		}
	}

	class Key6ClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			pinbutton_click("6");
		}
	}

	class Key5ClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			pinbutton_click("5");
		}
	}

	class Key4ClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			pinbutton_click("4");
		}
	}

	class Key3ClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			pinbutton_click("3");
		}
	}

	class Key2ClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			pinbutton_click("2");
		}
	}

	class Key1ClickListener implements OnClickListener {
		@Override
		public void onClick(View view) {
			pinbutton_click("1");
		}
	}

	class SpeechRecognitionListener implements RecognitionListener {

		@Override
		public void onBeginningOfSpeech() {
		}

		@Override
		public void onBufferReceived(byte[] buffer) {
		}

		@Override
		public void onEndOfSpeech() {
		}

		@Override
		public void onError(int error) {
		}

		@Override
		public void onEvent(int eventType, Bundle params) {

		}

		@Override
		public void onPartialResults(Bundle partialResults) {
		}

		@Override
		public void onReadyForSpeech(Bundle params) {
		}

		@Override
		public void onResults(Bundle results) {
			// The recognizer's own results are only logged here; the number field is filled from
			// the recognizer activity's result in onActivityResult.
			Log.d("SPEECH RESULTS", ">>> onResults"
					+ results.getStringArrayList("results_recognition")
							.toString());

		}

		@Override
		public void onRmsChanged(float rmsdB) {

		}

	}

	class MicClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			// A new recognizer is made on every tap, and the recognizer intent is also started as
			// an activity. REQUEST_OK in onActivityResult stops and cancels this recognizer; the
			// next tap destroys it.
			if (mSpeechRecognizer != null)
				mSpeechRecognizer.destroy();
			mSpeechRecognizer = SpeechRecognizer
					.createSpeechRecognizer(getApplicationContext());

			mSpeechRecognizer.setRecognitionListener(mRecognitionListener);

			mRecognizerIntent = new Intent(
					RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

			mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
					"en_US");

			mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
					this.getClass().getPackage().getName());
			mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,
					"Speak Now...");

			mSpeechRecognizer.startListening(mRecognizerIntent);

			try {
				// When no activity handles the speech intent, the toast is shown, but the
				// recognizer started above is still listening.
				startActivityForResult(mRecognizerIntent, REQUEST_OK);
			} catch (Exception e) {

				Toast.makeText(
						getApplicationContext(),
						"Your device is not registered with TextToSpeech engine, please register through your device settings.",
						Toast.LENGTH_SHORT).show();

			}

		}
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Each branch assumes its matching request was started by this activity: the contact
		// picker or the mic button.
		switch (reqCode) {
		case (PICK_CONTACT):
			if (resultCode == Activity.RESULT_OK) {
				Uri contactData = data.getData();
				@SuppressWarnings("deprecation")
				Cursor c = managedQuery(contactData, null, null, null, null);
				if (c.moveToFirst()) {
					String id = c.getString(c
							.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
					String hasPhone = c
							.getString(c
									.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					// The phone table is queried only when the contact reports having a number,
					// and the first phone row found is used.
					if (hasPhone.equalsIgnoreCase("1")) {
						Cursor phones = getContentResolver()
								.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
										null,
										ContactsContract.CommonDataKinds.Phone.CONTACT_ID
												+ " = " + id, null, null);
						// Setting the number fires InputTextWatcher, whose lookup may write a name
						// into contact_text.
						phones.moveToFirst();
						txt_input_text
								.setText(phones.getString(phones
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
						phones.close();
					}

					// Setting the picked display name after the number makes it replace whatever
					// the text watcher's lookup wrote.
					contact_text
							.setText(c.getString(c
									.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));

				}
			}
			break;
		case (REQUEST_OK):

			try {
				// Stops the recognizer started on the mic tap, since the recognizer activity has
				// already returned; any exception here is ignored.
				mSpeechRecognizer.stopListening();
				mSpeechRecognizer.cancel();
			} catch (Exception e) {
			}

			if ((reqCode == REQUEST_OK) && (resultCode == Activity.RESULT_OK)) {

				thingsYouSaid = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

				// Only the top candidate is looked up as a contact name; getPhoneNumber returns
				// "Unsaved" instead of null when no contact matches.
				String number = getPhoneNumber(thingsYouSaid.get(0), this);

				if (number != null) {

					String num_name = getContactName(number);

					// The result is accepted only when the reverse lookup of the found number
					// gives back the spoken name. For example, "john smith" and "John Smith" both
					// become "John smith" and match.
					if (properCase(num_name).equals(
							properCase(thingsYouSaid.get(0)))) {

						contact_text.setText(num_name);
						txt_input_text.setText(number);

					}

					else {
						// With no confirmed match, the spoken phrase itself goes into the input
						// field, which then fires the contact lookup.
						txt_input_text.setText(thingsYouSaid.get(0));

					}

				}

			}
			break;
		}
	}

	class InputTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// An empty field hides the add button; otherwise the button is shown, and
			// getContactDetails hides it again if the number belongs to a saved contact.
			if (txt_input_text.getText().length() == 0) {
				add_contact.setVisibility(View.INVISIBLE);
			} else {

				add_contact.setVisibility(View.VISIBLE);
				getContactDetails(txt_input_text.getText().toString());
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	private void getContactDetails(String number) {

		try {
			// Looks up the typed text through PhoneLookup's filter URI, with the number
			// URI-encoded so that characters like '#' stay inside the path segment.
			Cursor contactLookup = getContentResolver().query(
					Uri.withAppendedPath(
							ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
							Uri.encode(number)), new String[] {
							ContactsContract.PhoneLookup.DISPLAY_NAME,
							ContactsContract.PhoneLookup._ID },
					null,
					null,
					ContactsContract.PhoneLookup.DISPLAY_NAME
							+ " COLLATE LOCALIZED ASC");
			if (contactLookup != null) {
				if (contactLookup.moveToFirst()) {
					contactName = contactLookup
							.getString(contactLookup
									.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
					contact_text.setText(contactName);
					// A known number needs no add-contact button, which overrides the VISIBLE set
					// by the text watcher just before.
					add_contact.setVisibility(View.INVISIBLE);

				} else {
					// No match clears the name shown under the number, so a name from an earlier
					// lookup does not linger.
					contactName = "";
					contact_text.setText(contactName);
				}
				contactLookup.close();
			}
		} catch (Exception e) {
		}

	}

	class AddContactClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			String phonenumber_no = txt_input_text.getText().toString();

			Intent addContactIntent = new Intent(Intent.ACTION_INSERT);
			addContactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
			addContactIntent.putExtra(ContactsContract.Intents.Insert.PHONE,
					phonenumber_no);
			startActivity(addContactIntent);

		}
	}

	/**
	 * Upper-cases only the first character of the whole string and lower-cases the rest: "jOHN
	 * SMITH" becomes "John smith", "a" becomes "A", and "" stays "".
	 */
	String properCase(String inputVal) {
		if (inputVal.length() == 0)
			return "";
		if (inputVal.length() == 1)
			return inputVal.toUpperCase();
		return inputVal.substring(0, 1).toUpperCase()
				+ inputVal.substring(1).toLowerCase();
	}

	/**
	 * Finds the first phone whose contact display name is name, ignoring case (SQL LIKE).
	 * This method never returns null: it returns "Unsaved" when nothing matches.
	 */
	public String getPhoneNumber(String name, Context context) {
		String ret = null;
		String selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
				+ " like ?";
		String[] selectionArgs = new String[] { name };
		String[] projection = new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER };
		Cursor c = context.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
				selection, selectionArgs, null);
		// The first matching phone row wins when several contacts or numbers share the name.
		if (c.moveToFirst()) {
			ret = c.getString(0);
		}
		c.close();
		if (ret == null)
			ret = "Unsaved";
		return ret;
	}

	public String getContactName(String phoneNumber) {

		Uri uri;
		String[] projection;
		// API 5 and later use the ContactsContract phone_lookup URI; earlier versions fall back to
		// the legacy contacts filter URI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
			uri = Uri.parse("content://com.android.contacts/phone_lookup");
			projection = new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME };
		} else {
			uri = Uri.parse("content://contacts/phones/filter");
			projection = new String[] { android.provider.Contacts.People.NAME };
		}
		Cursor cursor = getContentResolver().query(
				Uri.withAppendedPath(uri, Uri.encode(phoneNumber)), projection,
				null, null, null);
		String contactName = "";
		// Returns an empty string, not null, when no contact has this number, so properCase in
		// onActivityResult can take the result directly.
		if (cursor.moveToFirst()) {
			contactName = cursor.getString(0);
		}
		cursor.close();

		return contactName;
	}

	@Override
	public void onBackPressed() {
		// Opens the home screen first, then shows the ad if one has loaded; this activity is not
		// finished here.
		Intent intent = new Intent(getApplicationContext(), ActivityHome.class);
		startActivity(intent);
		showFBInterestial();
	}
}
