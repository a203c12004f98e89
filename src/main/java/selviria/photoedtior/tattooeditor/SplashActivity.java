/*
 * Shows a splash layout and posts SplashRunnable to run after SPLASH_DELAY, 6000 ms.
 */
package selviria.photoedtior.tattooeditor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {
	Handler handler;
	private static int SPLASH_DELAY = 6000;
	Runnable startMainRunnable;

	@Override
	public void onBackPressed() {
		try {
			// Dropping the pending start on back keeps the runnable from firing after the user has
			// left.
			handler.removeCallbacks(startMainRunnable);
		} catch (Exception e) {

		}

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);


		handler = new Handler();
		startMainRunnable = new SplashRunnable(this);

		handler.postDelayed(startMainRunnable, SPLASH_DELAY);
	}

	@Override
	protected void onDestroy() {
		// A recreated splash posts its own start, so this one's pending start is dropped.
		handler.removeCallbacks(startMainRunnable);
		super.onDestroy();
	}

}
