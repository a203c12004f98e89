/*
 * Opens the privacy policy screen from the home screen.
 */
package selviria.photoedtior.tattooeditor;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {
	final MainActivity activity;

	PrivacyPolicyClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(), SelviriaPrivacyPolicyActivity.class);
		activity.startActivity(intent);
	}
}
