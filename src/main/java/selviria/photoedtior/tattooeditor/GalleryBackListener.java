package selviria.photoedtior.tattooeditor;

import android.view.View;

/**
 * Sends the back button of TattooGalleryActivity to its back handling.
 */
class GalleryBackListener implements View.OnClickListener {
	final TattooGalleryActivity activity;

	GalleryBackListener(final TattooGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Goes through the same path as the system back key, so both behave alike.
		activity.onBackPressed();
	}
}
