package selviria.photoedtior.tattooeditor;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery picker for a new editor photo; request code 98 identifies its result.
 */
class GalleryOptionListener implements View.OnClickListener {
	final TattooEdiitorActivity activity;
	private final Dialog dialog;

	GalleryOptionListener(final TattooEdiitorActivity activity,
			final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// With ACTION_PICK, the chosen picture's URI comes back in the result data for code 98.
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 98);
		// The dialog closes only after the picker has been started.
		dialog.dismiss();
	}
}
