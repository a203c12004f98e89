/*
 * Click handler that sends a click on the tattoo grid screen's back button to that activity's
 * normal back navigation.
 */
package selviria.photoedtior.tattooeditor;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final TattooGridActivity activity;

	BackClickListener(final TattooGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();
	}
}
