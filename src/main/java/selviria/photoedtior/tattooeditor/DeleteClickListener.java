/*
 * Deletes the image being viewed on the DisplayImage screen when the user confirms in a dialog.
 * The file path comes from the intent extra "imageID", which GalleryItemClickListener sets. After
 * a successful delete the image is also removed from the media store and the gallery is reopened.
 */
package selviria.photoedtior.tattooeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {
	final DisplayImage activity;
	DeleteClickListener(final DisplayImage activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final Dialog dialog;

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		Bundle b = activity.getIntent().getExtras();
		// Assumes the launching intent carries extras; getExtras returns null when it has none.
		String imagePath = b.getString("imageID");
		File imageFile = new File(imagePath);

		if (imageFile.exists()) {
			if (imageFile.delete()) {
				Log.e("-->", "file Deleted :" + imagePath);
				// Removing the media store entry as well keeps other gallery apps from listing the
				// deleted file.
				DisplayImage.deleteFromMediaStore(activity.getContentResolver(),
						imageFile);

				Intent intent = new Intent(activity.getApplicationContext(),
						TattooGalleryActivity.class);
				// CLEAR_TOP reuses an existing gallery activity in the back stack and closes the
				// activities above it instead of stacking a second copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);

				if (activity.interstitialAd.isLoaded()) {
					activity.interstitialAd.show();
				}
			} else {
				Log.e("-->", "file not Deleted :" + imagePath);
			}
		}

		// Reached whether or not the file existed or was deleted, so the viewer always closes
		// after this click.
		dialog.dismiss();
		activity.finish();
	}
}
