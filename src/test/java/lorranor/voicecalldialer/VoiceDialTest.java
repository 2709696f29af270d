/*
 * Robolectric tests of ActivityVoiceDial against a fixed call log. start saves Alice (5551234) and
 * Al (5552222) and inserts four calls at 5 days, 2 days, 1 minute and 1 day before now, then opens
 * the screen. The recent-calls list, item taps, the spoken-name countdown, back handling and the
 * static lookups are then each checked against known rows. now is read once per test instance, so
 * every date the asserts compute matches what was inserted.
 */
package lorranor.voicecalldialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VoiceDialTest {
	/**
	 * A long, so expressions such as now - 5 * DAY are computed in long arithmetic.
	 */
	static final long DAY = 24L * 60 * 60 * 1000;
	final long now = System.currentTimeMillis();
	ActivityVoiceDial voiceDial;
	ShadowActivity shadow;

	private void addCall(String number, int type, long date, int duration) {
		ContentValues call = new ContentValues();
		call.put(CallLog.Calls.NUMBER, number);
		call.put(CallLog.Calls.TYPE, type);
		call.put(CallLog.Calls.DATE, date);
		call.put(CallLog.Calls.DURATION, duration);
		// Inserts straight into the call-log provider registered in start, bypassing the app.
		RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
	}

	@Before
	public void start() {
		HomeTest.registerProviders();
		HomeTest.saveContact("Alice", "5551234");
		HomeTest.saveContact("Al", "5552222");
		// Five days old, so the test expects it left out of the list.
		addCall("5559999", CallLog.Calls.INCOMING_TYPE, now - 5 * DAY, 12);
		addCall("5551234", CallLog.Calls.OUTGOING_TYPE, now - 2 * DAY, 30);
		addCall("5550000", CallLog.Calls.MISSED_TYPE, now - 60000, 5);
		addCall("5552222", CallLog.Calls.INCOMING_TYPE, now - DAY, 7);
		voiceDial = Robolectric.buildActivity(ActivityVoiceDial.class).setup().get();
		shadow = shadowOf(voiceDial);
	}

	private void assertRow(View row, String number, long date, String duration, int icon) {
		assertEquals(number, ((TextView) row.findViewById(R.id.number)).getText().toString());
		// The date is compared as the screen's dd MMM yyyy text in the default locale.
		assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date(date)),
				((TextView) row.findViewById(R.id.date)).getText().toString());
		assertEquals(duration, ((TextView) row.findViewById(R.id.duration)).getText().toString());
		// getCreatedFromResId tells which drawable the type icon was set from.
		assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.img_type)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void recentCallsOfThreeDaysNewestFirst() {
		ListView list = voiceDial.findViewById(R.id.rec_cont_list);
		ListAdapter adapter = list.getAdapter();
		// Expected newest first: missed 5550000 (1 minute ago), incoming from Al (1 day), outgoing
		// to Alice (2 days). Saved numbers show as the contact's name.
		assertEquals(3, adapter.getCount());
		assertRow(adapter.getView(0, null, list), "5550000", now - 60000, "5 Sec", R.drawable.missed);
		assertRow(adapter.getView(1, null, list), "Al", now - DAY, "7 Sec", R.drawable.incoming);
		assertRow(adapter.getView(2, null, list), "Alice", now - 2 * DAY, "30 Sec", R.drawable.outgoing);
	}

	@Test
	public void tappingARecentCallCallsIt() {
		ListView list = voiceDial.findViewById(R.id.rec_cont_list);
		// Position 2 shows "Alice", but the call is expected to go to her number.
		list.performItemClick(null, 2, 0);
		assertEquals(Uri.parse("tel:5551234"), shadow.getNextStartedActivity().getData());
		list.performItemClick(null, 1, 0);
		assertEquals(Uri.parse("tel:5552222"), shadow.getNextStartedActivity().getData());
		// The unsaved number is called as shown.
		list.performItemClick(null, 0, 0);
		Intent call = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:5550000"), call.getData());
	}

	/** Speaks, waits out the countdown and returns the number it called. */
	private Uri speakAndWait(String said) {
		HomeTest.speak(voiceDial, said);
		// Advances the main looper's clock 5 seconds, past the countdown that comes before the
		// call.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		Intent call = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		return call.getData();
	}

	@Test
	public void speakingANameCountsDownThenCallsTheContact() {
		HomeTest.speak(voiceDial, "Alice");
		TextView timer = ShadowDialog.getLatestDialog().findViewById(R.id.txt_timer);
		// The second shown depends on how far the countdown has ticked, so both 4 and 5 are
		// accepted.
		assertTrue(timer.getText().toString().matches("Calling Alice in [45] sec"));
		assertNull(shadow.getNextStartedActivity());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(Uri.parse("tel:5551234"), shadow.getNextStartedActivity().getData());

		HomeTest.speak(voiceDial, "Alice");
		// Backing out of the dialog cancels the countdown, so no call follows the same wait.
		ShadowDialog.getLatestDialog().onBackPressed();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(shadow.getNextStartedActivity());

		HomeTest.speak(voiceDial, "Zed");
		assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void speakingANumberCallsIt() {
		// Spoken digits are called directly, whether saved (5551234, 5552222) or not (5550000).
		assertEquals(Uri.parse("tel:5551234"), speakAndWait("5551234"));
		assertEquals(Uri.parse("tel:5550000"), speakAndWait("5550000"));
		assertEquals(Uri.parse("tel:5552222"), speakAndWait("5552222"));
	}

	@Test
	public void backControlsOpenHomeAndTheActionBarHomeFinishes() {
		voiceDial.findViewById(R.id.ivBack).performClick();
		assertEquals(ActivityHome.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		voiceDial.onBackPressed();
		assertEquals(ActivityHome.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// Both the ivBack control and back open home while the activity keeps running.
		assertFalse(voiceDial.isFinishing());

		// The action bar shows the up arrow. Its home item instead finishes the activity with the
		// slide-left and slide-right transition.
		assertTrue((voiceDial.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		shadow.clickMenuItem(android.R.id.home);
		assertTrue(voiceDial.isFinishing());
		assertEquals(R.anim.slide_in_left, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.slide_out_right, shadow.getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void lookups() {
		Context context = voiceDial;
		// getContactName gives null for an unsaved number. CompareContact and getContactNum give
		// "1" for a saved number and null for an unsaved one.
		assertEquals("Alice", ActivityVoiceDial.getContactName(context, "5551234"));
		assertNull(ActivityVoiceDial.getContactName(context, "5550000"));
		assertEquals("1", ActivityVoiceDial.CompareContact(context, "5551234"));
		assertNull(ActivityVoiceDial.CompareContact(context, "5550000"));
		assertEquals("1", ActivityVoiceDial.getContactNum(context, "5551234"));
		assertNull(ActivityVoiceDial.getContactNum(context, "5550000"));
		// Accepts a spaced international number and rejects words, the empty string and null
		// without throwing.
		assertTrue(ActivityVoiceDial.isValidPhoneNumber("+1 555 123 4567"));
		assertFalse(ActivityVoiceDial.isValidPhoneNumber("call Alice"));
		assertFalse(ActivityVoiceDial.isValidPhoneNumber(""));
		assertFalse(ActivityVoiceDial.isValidPhoneNumber(null));
	}
}
