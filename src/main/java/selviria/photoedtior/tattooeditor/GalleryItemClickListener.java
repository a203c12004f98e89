/*
 * Opens the full-screen viewer for a saved image tapped in the gallery grid and shows a loaded
 * interstitial.
 */
package selviria.photoedtior.tattooeditor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final TattooGalleryActivity activity;

	GalleryItemClickListener(final TattooGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		Intent imageIntent = new Intent(
				activity.getApplicationContext(),
				DisplayImage.class);

		// Builds a new adapter from a fresh loadImagePaths call to turn the tapped position into a
		// file path. This is only correct if that list has the same order as the one the grid
		// shows.
		ImageGridAdapter adapter = new ImageGridAdapter(
				activity.getApplicationContext(),
				activity.loadImagePaths());

		String imagePath = adapter.getPath(position);
		// Passed under "imageID", the key DeleteClickListener reads from DisplayImage's intent.
		imageIntent.putExtra("imageID", imagePath);
		activity.startActivity(imageIntent);

		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
	}
}
