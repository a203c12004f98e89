/*
 * Handles the confirm button of the editor's exit dialog. It saves the image, reports RESULT_OK,
 * closes the dialog, shows an interstitial ad if one is loaded and then finishes the editor.
 */
package selviria.photoedtior.tattooeditor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class ConfirmDoneClickListener implements View.OnClickListener {
	final TattooEdiitorActivity activity;
	private final Dialog dialog;

	ConfirmDoneClickListener(final TattooEdiitorActivity activity,
			final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// on save click
		activity.saveImage();
		activity.setResult(Activity.RESULT_OK);
		dialog.dismiss();

		// The ad is shown only when it has finished loading, so an unloaded ad never holds up
		// closing the editor.
		if (this.activity.interstitialAd.isLoaded()) {
			this.activity.interstitialAd.show();
		}

		activity.finish();
	}
}
