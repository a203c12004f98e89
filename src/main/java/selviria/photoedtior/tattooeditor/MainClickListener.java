/*
 * Sends home-screen button clicks to the matching MainActivity action, chosen by view id.
 */
package selviria.photoedtior.tattooeditor;

import android.view.View;

class MainClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.GalleryBtn:
			activity.openGallery();
			break;
		case R.id.CameraBtn:
			activity.openCamera();
			break;
		case R.id.RateBtn:
			// Passes this app's own package name, so the store page opened is this app's listing.
			activity.openPlayStore(activity.getApplicationContext().getPackageName());
			break;
		case R.id.TattooGalBtn:
			activity.openTattooGallery();
			break;
		case R.id.MoreBtn:
			activity.openDeveloperPage();
			break;
		case R.id.LinkBtn:
			activity.shareApp();
			break;
		default:
			break;
		}

	}
}
