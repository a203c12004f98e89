/*
 * Sends a click on the privacy policy screen's back button to that activity's normal back
 * navigation.
 */
package selviria.photoedtior.tattooeditor;

import android.view.View;

class PrivacyBackClickListener implements View.OnClickListener {
	final SelviriaPrivacyPolicyActivity activity;

	PrivacyBackClickListener(final SelviriaPrivacyPolicyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();
	}
}
