/*
 * onCreate binds three buttons of the home layout to OpenClickListener objects. Each listener
 * keeps the Activity class it was built with and, on a tap, starts that screen with an explicit
 * Intent.
 */
package lorranor.voicecalldialer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen: opens the voice dialer, the dialpad and the favourites.
 */
public class ActivityHome extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		findViewById(R.id.btn_voice_dial).setOnClickListener(new OpenClickListener(ActivityVoiceDial.class));
		findViewById(R.id.btn_dialpad).setOnClickListener(new OpenClickListener(ActivityDialpad.class));
		findViewById(R.id.btn_favourites).setOnClickListener(new OpenClickListener(ActivityFavContact.class));
	}

	/**
	 * Inner, non-static class, so onClick can call the enclosing activity's startActivity and use
	 * ActivityHome.this as the Intent's context.
	 */
	class OpenClickListener implements View.OnClickListener {
		private final Class<? extends Activity> screen;

		OpenClickListener(Class<? extends Activity> screen) {
			this.screen = screen;
		}

		@Override
		public void onClick(View v) {
			startActivity(new Intent(ActivityHome.this, screen));
		}
	}
}
