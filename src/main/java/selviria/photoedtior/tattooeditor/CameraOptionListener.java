package selviria.photoedtior.tattooeditor;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the camera for a new editor photo, written to the editor's camera file; request code 99
 * identifies its result.
 */
class CameraOptionListener implements View.OnClickListener {
	final TattooEdiitorActivity activity;
	private final Dialog dialog;

	CameraOptionListener(final TattooEdiitorActivity activity,
			final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full picture to cameraFile. The result for code 99 must be read
		// from that file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
		activity.startActivityForResult(intent, 99);
		// The chooser dialog is closed only after the camera has been started.
		dialog.dismiss();
	}
}
