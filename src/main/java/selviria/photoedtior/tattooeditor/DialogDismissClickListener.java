/*
 * Handles the exit dialog button that leaves the editor without saving: it closes the dialog,
 * reports RESULT_OK, shows a loaded interstitial and finishes.
 */
package selviria.photoedtior.tattooeditor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final TattooEdiitorActivity activity;
	private final Dialog dialog;

	DialogDismissClickListener(final TattooEdiitorActivity activity,
			final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
		// RESULT_OK is reported even though nothing is saved, so the caller cannot use the result
		// code to tell this path from the save path.
		activity.setResult(Activity.RESULT_OK);

		if (this.activity.interstitialAd.isLoaded()) {
			this.activity.interstitialAd.show();
		}

		activity.finish();
	}
}
