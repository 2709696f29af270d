/*
 * Runs a voice dialer screen. It lists call-log entries from a recent window, loads the phone's
 * contacts on a background task, and on a mic tap runs speech recognition and turns the first
 * hypothesis into a call. Text that matches the platform phone pattern is dialled as spoken. Any
 * other text is matched against contact display names, and the first matching number is dialled.
 * Both paths show a five-second countdown dialog that can be cancelled before ACTION_CALL is sent,
 * while tapping a recent entry calls its number at once. Leaving through the back key or back
 * image opens the home screen and shows an interstitial ad if one has loaded.
 */
package lorranor.voicecalldialer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class ActivityVoiceDial extends AppCompatActivity {
    BaseInputConnection textFieldInputConnection;
    ActionBar actionBar;
    String result_name;
    /**
     * The recognizer is created anew on each mic tap. onActivityResult stops and cancels it, and
     * onDestroy releases the last one.
     */
    SpeechRecognizer mSpeechRecognizer;
    RecognitionListener mRecognitionListener;
    /**
     * Hypotheses returned by the recognition activity; only the first one is read.
     */
    ArrayList<String> thingsYouSaid;
    Intent mRecognizerIntent;
    /**
     * Rows from getRecentcallList. RecentCallItemClickListener reads the number to call from here
     * by list position.
     */
    List<RecentCallData> recentList;
    RecentBaseAdapter mAdapter;
    private ImageView voice_mic;
    /**
     * Countdown dialog shown before a voice-chosen call. Each handled result builds a new one into
     * this field, and the timer's onFinish dismisses whichever dialog the field holds when it
     * fires.
     */
    Dialog timer_dialog;
    TextView txt_timer;
    TextView calling_txt;
    ImageView ivBack;
    /**
     * Filled by LoadContact on its worker thread. temp and t_num get each contact's name and
     * number in the same iteration, so index i of all three lists refers to the same phone row.
     */
    ArrayList<ContactData> ContactDatas;

    /*facebook interestial ad*/
    InterstitialAd interstitialAd;
    /*facebook interestial ad*/


    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Request code given to startActivityForResult for the recognition activity and checked again
     * in onActivityResult.
     */
    int REQUEST_OK = 1;
    private ListView lv_recent_list;
    private String search_num;
    /**
     * Phone-row cursor opened in setview; LoadContact reads it to the end and closes it.
     */
    Cursor phones;
    ContentResolver resolver;
    private String contact_check;
    /**
     * Counts the recent-call rows copied in setview.
     */
    private int count = 0;
    private ArrayList<String> eight = new ArrayList<String>(Arrays.asList("ate", "wait", "eight"));
    private ArrayList<String> five = new ArrayList<String>(Arrays.asList("pi", "fi", "spy", "sigh", "sai", "high", "five", "fight", "i", "sai"));
    private ArrayList<String> four = new ArrayList<String>(Arrays.asList("for", "four", "her", "far", "or"));
    /**
     * Backs the recent-calls adapter and is filled from recentList in setview.
     */
    List<RecentCallData> myList = new ArrayList<RecentCallData>();
    private TextView txt_actionTitle;
    private ArrayList<String> one = new ArrayList<String>(Arrays.asList("want", "won"));
    private ArrayList<String> six = new ArrayList<String>(Arrays.asList("sex", "six", "fix", "fax", "sucks", "thicks"));
    ArrayList<String> t_num = new ArrayList<String>();
    ArrayList<String> temp = new ArrayList<String>();
    private ArrayList<String> three = new ArrayList<String>(Arrays.asList("three", "tree", "free", "sri", "re"));
    private ArrayList<String> two = new ArrayList<String>(Arrays.asList("to", "two", "too", "shoe", "shoes", "who"));

    /**
     * Turns on the action bar's up arrow and starts loading an interstitial, so it can be ready
     * when the user leaves. It then wires the views through setview.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_dialer);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        /*facebook interestial ad*/
        LoadFBInterestial();
        /*facebook interestial ad*/
        setview();

        // The back image opens the home screen and then shows the ad if it has loaded. This
        // activity is not finished here.
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ActivityHome.class);
                startActivity(i);
                showFBInterestial();
            }
        });

    }



    /**
     * Order matters here. The contacts cursor must exist before LoadContact starts, because the
     * task reads the phones field. Recent calls are read on the UI thread and copied into myList
     * before the adapter is built. The recognition listener is created here but only attached to a
     * recognizer when the mic is tapped.
     */
    private void setview() {
        lv_recent_list = (ListView) findViewById(R.id.rec_cont_list);
        voice_mic = (ImageView) findViewById(R.id.mic_img);
        ContactDatas = new ArrayList<>();
        resolver = getContentResolver();
        // Selects every phone row of every contact with all columns, sorted by display name
        // ascending. A contact with several numbers yields several rows.
        phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        new LoadContact().execute();

        calling_txt = (TextView) findViewById(R.id.calling_txt);
        recentList = getRecentcallList();

        // Copies each row into myList and logs it. When setview runs once, count ends equal to the
        // size of recentList.
        for (RecentCallData recentCall : recentList) {
            Log.d("Result: ", "number:" + recentCall.getNumber() + " type: " + recentCall.getType() + " date: " + recentCall.getDate() + " duration: " + recentCall.getDuration());
            count++;
            try {
                myList.add(recentCall);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adapter shares myList, so later changes to that list appear after the adapter is
        // notified.
        mAdapter = new RecentBaseAdapter(getApplicationContext(), R.layout.recent_list_view, myList);
        lv_recent_list.setAdapter(mAdapter);
        lv_recent_list.setOnItemClickListener(new RecentCallItemClickListener());

        voice_mic.setOnClickListener(new VoiceMicClickListener());
        mRecognitionListener = new SpeechRecognitionCallbacks();

    }


    /**
     * Starts the in-process recognizer and also launches the system recognition activity with the
     * same intent. The number to dial comes only through onActivityResult;
     * SpeechRecognitionCallbacks only logs.
     */
    class VoiceMicClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A new recognizer is created on every tap and replaces the one in the field, which is
            // destroyed first.
            if (mSpeechRecognizer != null) {
                mSpeechRecognizer.destroy();
            }
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(getApplicationContext());
            mSpeechRecognizer.setRecognitionListener(mRecognitionListener);
            mRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

    /*
    * Turn on speech recognition for US English.
    */
            mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");

    /*
    * Specify the calling package to identify your application
    */
            mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getClass()
                    .getPackage().getName());

            // Prompt text shown by the recognition activity.
            mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now...");
            mSpeechRecognizer.startListening(mRecognizerIntent);
            // If no activity handles ACTION_RECOGNIZE_SPEECH, startActivityForResult throws and
            // this toast is shown instead.
            try {

                startActivityForResult(mRecognizerIntent, REQUEST_OK);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        "Your device is not registered with TextToSpeech engine, please register through your device settings.", Toast.LENGTH_LONG)
                        .show();
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns an empty list without touching the call log when READ_CALL_LOG is not granted.
     * Otherwise each returned row becomes a RecentCallData, newest first, with one contacts lookup
     * per row through getContactName.
     */
    public List<RecentCallData> getRecentcallList() {
        List<RecentCallData> rList = new ArrayList<RecentCallData>();
        // Today's date as day/month/year text, used as the upper bound of the BETWEEN in the query
        // below.
        String sDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

        // calls of the last three days
        long last_days = System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return rList;
        }
        Cursor managedCursor;
        // The lower bound is now minus 259,200,000 ms (3 × 24 × 60 × 60 × 1000). Rows are sorted
        // by DATE descending, so the list starts with the latest call.
        managedCursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, null, CallLog.Calls.DATE + " BETWEEN ? AND ?", new String[]{Long.toString(last_days), sDate}, android.provider.CallLog.Calls.DATE + " DESC");

        if (managedCursor != null) {

            // A cursor without rows is logged and then closed, and the method returns the empty
            // list.
            if (managedCursor.getCount() <= 0) {
                Log.e("Cursor ::", "Cursor null...");
            } else if (managedCursor.moveToFirst()) {
                do {
                    RecentCallData recentCallData = new RecentCallData();
                    String number = managedCursor.getString(managedCursor.getColumnIndex(CallLog.Calls.NUMBER));
                    String name = getContactName(this, number);
                    // TYPE is read as text and parsed. Types other than outgoing, incoming and
                    // missed leave dir as it was.
                    int type = Integer.parseInt(managedCursor.getString(managedCursor.getColumnIndex(CallLog.Calls.TYPE)));

                    // The number field carries the contact's display name when one matches,
                    // otherwise the raw number; phone always keeps the number.
                    recentCallData.phone = number;
                    if (name == null) {
                        recentCallData.number = number;
                    }
                    if (name != null) {
                        recentCallData.number = name;
                    }
                    switch (type) {
                        case CallLog.Calls.OUTGOING_TYPE:
                            recentCallData.dir = "OUTGOING";
                            break;
                        case CallLog.Calls.INCOMING_TYPE:
                            recentCallData.dir = "INCOMING";
                            break;
                        case CallLog.Calls.MISSED_TYPE:
                            recentCallData.dir = "MISSED";
                            break;
                        default:
                            break;
                    }
                    // DATE holds epoch milliseconds as text, which are parsed into a Date.
                    Date date = new Date(Long.valueOf(managedCursor.getString(managedCursor.getColumnIndex(CallLog.Calls.DATE))));
                    recentCallData.date = date;
                    // Duration is kept as the call log's text, a count of seconds.
                    recentCallData.duration = managedCursor.getString(managedCursor.getColumnIndex(CallLog.Calls.DURATION));
                    rList.add(recentCallData);

                } while (managedCursor.moveToNext());

            }
            managedCursor.close();
        }

        return rList;
    }

    /**
     * Queries the PhoneLookup filter URI with the URI-encoded number and returns the first row's
     * display name. It returns null when the query gives no cursor or no row; getRecentcallList
     * then shows the raw number, and onActivityResult keeps the spoken text.
     */
    public static String getContactName(Context context, String phoneNumber) {
        String cName = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor contactLookup = contentResolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},
                null, null, null);

        if (contactLookup != null) {
            if (contactLookup.moveToFirst()) {
                cName = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
            if (contactLookup != null && !contactLookup.isClosed()) {
                contactLookup.close();
            }
        }

        return cName;
    }

    /**
     * Uses the same lookup as getContactName, but phoneNumber is appended to the URI as given. It
     * returns the first match's HAS_PHONE_NUMBER value as text, or null when nothing matches.
     */
    public static String CompareContact(Context context, String phoneNumber) {
        String cName = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor contactLookup = contentResolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phoneNumber),
                new String[]{ContactsContract.PhoneLookup.HAS_PHONE_NUMBER},
                null, null, null);

        if (contactLookup != null) {
            if (contactLookup.moveToFirst()) {
                cName = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.PhoneLookup.HAS_PHONE_NUMBER));
            }
            if (contactLookup != null && !contactLookup.isClosed()) {
                contactLookup.close();
            }
        }

        return cName;
    }

    /**
     * Same as CompareContact except that the number is URI-encoded first. The result is the
     * HAS_PHONE_NUMBER value of the first match, or null.
     */
    public static String getContactNum(Context context, String phoneNumber) {
        String cName = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor contactLookup = contentResolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                new String[]{ContactsContract.PhoneLookup.HAS_PHONE_NUMBER},
                null, null, null);

        if (contactLookup != null) {
            if (contactLookup.moveToFirst()) {
                cName = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.PhoneLookup.HAS_PHONE_NUMBER));
            }
            if (contactLookup != null && !contactLookup.isClosed()) {
                contactLookup.close();
            }
        }


        return cName;
    }

    /**
     * Listener for the in-process recognizer. Every callback here is empty except onResults, which
     * only logs the hypotheses.
     */
    class SpeechRecognitionCallbacks implements RecognitionListener {

        @Override
        public void onRmsChanged(float rmsdB) {

        }

        @Override
        public void onReadyForSpeech(Bundle params) {

        }

        @Override
        public void onResults(Bundle results) {
            Log.d("SPEECH RESULTS", ">>> onResults" + results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).toString());
        }

        @Override
        public void onPartialResults(Bundle partialResults) {

        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }

        @Override
        public void onError(int error) {

        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onBeginningOfSpeech() {

        }

    }

    /**
     * The up arrow finishes this activity with a slide-right transition; the event still reaches
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recognizer made by the last mic tap, if there was one.
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
    }


    /**
     * Stops and cancels the in-process recognizer before handling the activity's result. The try
     * discards any exception those two calls throw.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            mSpeechRecognizer.stopListening();
            mSpeechRecognizer.cancel();
        } catch (Exception e) {

        }
        if (requestCode == REQUEST_OK && resultCode == RESULT_OK) {
            thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first hypothesis, the one the recognizer ranks highest, is used.
            contact_check = thingsYouSaid.get(0);

            boolean num_check = isValidPhoneNumber(contact_check);

            // The name search runs for every result, digits included, but only the else branch
            // reads its value.
            String number = getPhoneNumber(contact_check, this);

            // Example: "555 1234" passes isValidPhoneNumber and is dialled as spoken; "mom" fails
            // it and goes to the contact-name search.
            if (num_check) {
                final String spoken_num = contact_check;
                String contact_name = getContactName(this, contact_check);
                if (contact_name != null) {
                    // The countdown then shows the stored contact name in place of the spoken
                    // digits.
                    contact_check = contact_name;

                }
                // Touching outside does not dismiss the dialog; it closes itself once the call is
                // started, and backing out of it cancels the call.
                timer_dialog = new Dialog(ActivityVoiceDial.this, R.style.TransparentBackground);
                timer_dialog.setContentView(R.layout.timer_dialog);
                timer_dialog.setCanceledOnTouchOutside(false);
                txt_timer = (TextView) timer_dialog.findViewById(R.id.txt_timer);
                // Counts down five seconds, ticking once a second. Integer division means 4,300 ms
                // left shows as 4. When the timer finishes, the call is placed and the dialog
                // dismissed.
                CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        txt_timer.setText("Calling " + contact_check + " in " + millisUntilFinished / 1000 + "Sec");
                    }

                    @Override
                    public void onFinish() {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        // The digits are dialled as spoken, also when the countdown shows a
                        // contact's name for them.
                        callIntent.setData(Uri.parse("tel:" + spoken_num));
                        startActivity(callIntent);
                        timer_dialog.dismiss();

                    }
                }.start();
                // Cancelling the dialog, for example with the back key, stops the timer so
                // onFinish never places the call.
                timer_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        countDownTimer.cancel();
                    }
                });
                timer_dialog.show();
            } else {
                // getPhoneNumber returns the literal "" when no display name contains the spoken
                // text, and that case ends in the Not Found toast.
                if (number != "") {
                    // A reverse lookup of the matched number gives the name shown in the
                    // countdown.
                    final String contact_name = getContactName(this, number);


                    timer_dialog = new Dialog(ActivityVoiceDial.this, R.style.TransparentBackground);
                    timer_dialog.setContentView(R.layout.timer_dialog);
                    timer_dialog.setCanceledOnTouchOutside(false);
                    txt_timer = (TextView) timer_dialog.findViewById(R.id.txt_timer);
                    CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            txt_timer.setText("Calling " + contact_name + " in " + millisUntilFinished / 1000 + " sec");
                        }

                        @Override
                        public void onFinish() {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            // Dials the number stored in contacts for the first name match.
                            callIntent.setData(Uri.parse("tel:" + number));
                            startActivity(callIntent);
                            timer_dialog.dismiss();

                        }
                    }.start();
                    timer_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            countDownTimer.cancel();
                        }
                    });
                    timer_dialog.show();
                }
                else {
                    Toast.makeText(ActivityVoiceDial.this, "Not Found", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Returns false for null or empty text. Otherwise it is true only when the whole text matches
     * Patterns.PHONE: digits with optional spaces, dashes or dots, an optional leading plus group
     * and an optional parenthesised group. "555-1234" matches; "five" does not.
     */
    public final static boolean isValidPhoneNumber(CharSequence target) {
        if (target == null || TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.PHONE.matcher(target).matches();
        }
    }

    /**
     * Example: "jOHN" becomes "John". Case changes use the default locale's rules.
     */
    String properCase(String inputVal) {
        // Empty strings should be returned as-is.

        if (inputVal.length() == 0) return "";

        // Strings with only one character uppercased.

        if (inputVal.length() == 1) return inputVal.toUpperCase();

        // Otherwise uppercase first letter, lowercase the rest.

        return inputVal.substring(0, 1).toUpperCase()
                + inputVal.substring(1).toLowerCase();
    }


    /**
     * Returns the number of the first phone row whose display name contains name anywhere, as LIKE
     * with % on both sides does. It returns "" rather than null when nothing matches. Example:
     * "ann" matches both "Ann" and "Joanna". No sort order is given, so with several matches any
     * one of them may be returned.
     */
    public String getPhoneNumber(String name, Context context) {
        String ret = null;
        String selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " like ?";
        String[] selectionArgs = new String[]{"%" + name + "%"};
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, selectionArgs, null);
        if (c.moveToFirst()) {
            ret = c.getString(0);
        }
        c.close();
        if (ret == null)
            ret = "";
        return ret;
    }

    /**
     * Replaces the default back handling without calling super. It opens the home screen and shows
     * the interstitial if it has loaded; this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), ActivityHome.class);
        startActivity(i);
        showFBInterestial();
    }

    /**
     * Calls a recent entry at once, without the countdown used for voice results.
     */
    class RecentCallItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
            // Position indexes recentList directly. This works because myList, which backs the
            // adapter, is filled from recentList in the same order and starts empty.
            // Entries of recentList show a display name in place of the number when a contact
            // matched; the call goes to the number the call log holds.
            String number = recentList.get(position).phone;
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + number));
            startActivity(callIntent);
        }
    }


    /**
     * Reads the phones cursor from setview on a background thread and builds one ContactData per
     * phone row. The empty-contacts toast is posted to the UI thread because a toast cannot be
     * shown from the worker. The cursor is closed after the loop, so the phones field is spent
     * once the task has run.
     */
    class LoadContact extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (phones != null) {

                try {
                    if (phones.getCount() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ActivityVoiceDial.this, "No contacts in your contact list.", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                while (phones.moveToNext()) {
                    Bitmap bit_thumb = null;
                    String id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String email = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    String image_thumb = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));

                    // Rows without a thumbnail URI keep a null bitmap. A failed decode also leaves
                    // it null after the IOException is printed.
                    if (image_thumb != null) {
                        try {
                            bit_thumb = MediaStore.Images.Media.getBitmap(resolver, Uri.parse(image_thumb));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("No Image Thumb", "--------------");
                    }
                    ContactData mContactData = new ContactData();
                    mContactData.setThumb(bit_thumb);
                    mContactData.setName(name);
                    mContactData.setPhone(phoneNumber);
                    // setEmail receives the contact id here.
                    mContactData.setEmail(id);
                    mContactData.setCheckedBox(false);
                    ContactDatas.add(mContactData);
                    temp.add(mContactData.getName());
                    t_num.add(mContactData.getPhone());
                }
                phones.close();
            } else {
                Log.e("Cursor close 1", "----------------");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    //-------------------------------------facebook interastial ad--------------------------------
    private void LoadFBInterestial() {
        // Builds a new interstitial for the placement id stored in resources and starts loading
        // it. Every listener callback is empty, so readiness is only checked through isAdLoaded.
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.interstitial_fb));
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
        interstitialAd.loadAd();
    }

    /**
     * Does nothing unless the ad has loaded. After showing it, a new ad is built and loaded for
     * the next exit.
     */
    private void showFBInterestial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            LoadFBInterestial();
        }
    }
    //-------------------------------------------------------------------------------------------------------

}
