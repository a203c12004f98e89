/*
 * Opens the home screen after the splash delay and removes the splash activity from the back
 * stack.
 */
package selviria.photoedtior.tattooeditor;

import android.content.Intent;

class SplashRunnable implements Runnable {
	final SplashActivity activity;

	SplashRunnable(final SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Intent mainAct = new Intent(this.activity, MainActivity.class);
		this.activity.startActivity(mainAct);
		this.activity.finish();
	}
}
