/*
 * Robolectric tests of ActivityDialpad. start registers the contacts and call-log providers,
 * builds the activity through setup and caches the number, name and add-contact views. It then
 * saves Alice with 5551234 through the dialpad's own WritePhoneContact, so every test begins with
 * one known contact. press clicks key views in order. Each test then reads the number and name
 * text, the latest toast and the intents the shadow recorded.
 */
package lorranor.voicecalldialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class DialpadTest {
	ActivityDialpad dialpad;
	ShadowActivity shadow;
	TextView number, name;
	View addContact;

	@Before
	public void start() {
		HomeTest.registerProviders();
		dialpad = Robolectric.buildActivity(ActivityDialpad.class).setup().get();
		shadow = shadowOf(dialpad);
		number = dialpad.findViewById(R.id.dial_pad_inputtext);
		name = dialpad.findViewById(R.id.contact_text);
		addContact = dialpad.findViewById(R.id.add_contact);
		// Uses the dialpad itself as the Context, so each test has exactly one saved contact to
		// match typed and spoken input against.
		dialpad.WritePhoneContact("Alice", "5551234", dialpad);
	}

	private void press(int... keys) {
		for (int key : keys) {
			dialpad.findViewById(key).performClick();
		}
	}

	@Test
	public void keysBuildTheNumberAndShowTheSavedContact() {
		assertEquals(View.INVISIBLE, addContact.getVisibility());
		// Trace: 555 matches no saved number, so the add-contact control appears. 5551234 matches
		// Alice, so her name shows and the control hides again. Appending 67890*# breaks the
		// match, which clears the name and shows the control.
		press(R.id.b5, R.id.b5, R.id.b5);
		assertEquals(View.VISIBLE, addContact.getVisibility());
		press(R.id.b1, R.id.b2, R.id.b3, R.id.b4);
		assertEquals("5551234", number.getText().toString());
		assertEquals("Alice", name.getText().toString());
		assertEquals(View.INVISIBLE, addContact.getVisibility());
		// b_str and b_has type '*' and '#' after the digits 6 to 0.
		press(R.id.b6, R.id.b7, R.id.b8, R.id.b9, R.id.b0, R.id.b_str, R.id.b_has);
		assertEquals("555123467890*#", number.getText().toString());
		assertEquals("", name.getText().toString());
		assertEquals(View.VISIBLE, addContact.getVisibility());
	}

	@Test
	public void deleteDropsTheLastCharacterAndLongPressClears() {
		// Eight keys give 55512349. One delete click leaves 5551234, which matches Alice again.
		press(R.id.b5, R.id.b5, R.id.b5, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b9);
		View delete = dialpad.findViewById(R.id.dial_pad_delete);
		delete.performClick();
		assertEquals("5551234", number.getText().toString());
		assertEquals("Alice", name.getText().toString());
		// A long press empties both fields. A second long press on the already empty number is
		// expected only to toast Empty..
		delete.performLongClick();
		assertEquals("", number.getText().toString());
		assertEquals("", name.getText().toString());
		delete.performLongClick();
		assertEquals("Empty..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callDialsTheNumberOrAsksForOne() {
		// With no number the call key toasts and starts nothing, so getNextStartedActivity gives
		// null.
		press(R.id.call_img1);
		assertEquals("Plese enter number!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadow.getNextStartedActivity());
		press(R.id.b5, R.id.b1);
		press(R.id.call_img1);
		Intent call = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:51"), call.getData());
		press(R.id.b_str, R.id.b_has, R.id.call_img1);
		// Compared by scheme-specific part because Uri.parse("tel:51*#") would read the # as the
		// start of a fragment.
		assertEquals("51*#", shadow.getNextStartedActivity().getData().getSchemeSpecificPart());
	}

	@Test
	public void addContactOpensTheEditorWithTheNumber() {
		press(R.id.b5, R.id.b1);
		press(R.id.add_contact);
		Intent insert = shadow.getNextStartedActivity();
		// Expects ACTION_INSERT with the contacts content type and the typed digits in the PHONE
		// extra.
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_TYPE, insert.getType());
		assertEquals("51", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
	}

	@Test
	public void pickedContactFillsNumberAndName() {
		press(R.id.contact_img);
		// getNextStartedActivityForResult keeps the request code, so receiveResult can route the
		// answer back to the activity's result handler.
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
		// Alice is the first contact stored, so her id is 1.
		Uri alice = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 1);
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(alice));
		assertEquals("5551234", number.getText().toString());
		assertEquals("Alice", name.getText().toString());
	}

	@Test
	public void voiceInputFillsContactOrNumber() {
		// speak taps the mic and feeds "alice" as the recognizer's only result, and the test
		// expects the saved contact regardless of case.
		HomeTest.speak(dialpad, "alice");
		assertEquals("Alice", name.getText().toString());
		assertEquals("5551234", number.getText().toString());
		dialpad.WritePhoneContact("Al", "5552222", dialpad);
		// "al" is also a prefix of Alice, yet the test expects Al, so a spoken name has to match a
		// whole name, not its start.
		HomeTest.speak(dialpad, "al");
		assertEquals("Al", name.getText().toString());
		assertEquals("5552222", number.getText().toString());
		// Text that matches no contact is expected to land in the number field as spoken.
		HomeTest.speak(dialpad, "hello there");
		assertEquals("hello there", number.getText().toString());

		// checkActivities(true) makes startActivity fail for intents no installed activity
		// resolves, so the mic tap finds no recognizer and is expected to toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		press(R.id.mic_img);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your device is not registered"));
	}

	@Test
	public void writtenContactIsFoundByNumberAndName() {
		// Lookups go both ways. "bob stone" finds "Bob Stone" regardless of case. A miss gives ""
		// for a name and "Unsaved" for a number.
		dialpad.WritePhoneContact("Bob Stone", "5559876", dialpad);
		assertEquals("Bob Stone", dialpad.getContactName("5559876"));
		assertEquals("5559876", dialpad.getPhoneNumber("bob stone", dialpad));
		assertEquals("", dialpad.getContactName("5550000"));
		assertEquals("Unsaved", dialpad.getPhoneNumber("Carol", dialpad));
	}

	@Test
	public void backOpensHome() {
		// Back is expected to start ActivityHome explicitly.
		dialpad.onBackPressed();
		assertEquals(ActivityHome.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
