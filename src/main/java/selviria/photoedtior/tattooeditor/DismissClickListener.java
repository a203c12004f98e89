/*
 * Cancels the delete dialog on the image viewer and shows an interstitial if one has loaded.
 */
package selviria.photoedtior.tattooeditor;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final DisplayImage activity;
	DismissClickListener(final DisplayImage activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final Dialog dialog;

	@Override
	public void onClick(View view) {

		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}

		// Only the dialog closes; the viewer activity stays open.
		dialog.dismiss();
	}
}
