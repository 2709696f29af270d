/*
 * Shared setup for the screen tests, plus a launcher-to-screens test. Each test calls
 * registerProviders before any activity queries contacts or the call log. saveContact adds
 * contacts and speak feeds voice results the way the app receives them. launcherOpensEachScreen
 * reads the launcher activity from the manifest instead of naming it, so it checks the manifest
 * entry as well as the home buttons.
 */
package lorranor.voicecalldialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.view.View;

import com.android.providers.contacts.ContactsStubProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's start: registers the stand-in providers, starts the manifest's launcher activity, saves
 * a picture of its screen to target/home.png, then opens each screen from it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

	/** Also grants the call log permission, as installing the app (target SDK 22) does. */
	static void registerProviders() {
		// Granted on the application shadow, so every activity of the test passes the check.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
		// Robolectric creates a new provider instance for each registration, so contacts and calls
		// get separate in-memory databases, and every call starts them empty.
		Robolectric.setupContentProvider(ContactsStubProvider.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(ContactsStubProvider.class, CallLog.AUTHORITY);
	}

	/** Taps the screen's mic and hands back what the recognizer heard. */
	static void speak(Activity screen, String said) {
		screen.findViewById(R.id.mic_img).performClick();
		// getNextStartedActivity also takes the intent off the queue, so later checks see only
		// what follows.
		Intent recognize = shadowOf(screen).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognize.getAction());
		shadowOf(screen).receiveResult(recognize, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(said))));
		// Runs work the result handler posted to the main looper.
		ShadowLooper.idleMainLooper();
	}

	/** Stores a contact the way the dialpad does. */
	static void saveContact(String name, String number) {
		// The activity is only built, not created, so WritePhoneContact runs without onCreate and
		// takes the application as its Context.
		Robolectric.buildActivity(ActivityDialpad.class).get().WritePhoneContact(name, number, RuntimeEnvironment.getApplication());
	}

	@Test
	public void launcherOpensEachScreen() throws Exception {
		registerProviders();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// setup() runs create, start and resume and makes the window visible, so the decor view
		// has a size to draw.
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

		View screen = home.getWindow().getDecorView();
		// NATIVE graphics mode makes draw render real pixels into this bitmap.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, and FileOutputStream fails if target does
		// not exist.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		int[] controls = { R.id.btn_voice_dial, R.id.btn_dialpad, R.id.btn_favourites };
		Class<?>[] screens = { ActivityVoiceDial.class, ActivityDialpad.class, ActivityFavContact.class };
		for (int i = 0; i < controls.length; i++) {
			home.findViewById(controls[i]).performClick();
			Intent opened = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			// Each opened intent is also used to start its screen, so the test fails if any screen
			// throws during setup.
			assertNotNull(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get());
		}
	}
}
