/*
 * Holds an image grid cell's ImageView for ImageGridAdapter to reuse.
 */
package selviria.photoedtior.tattooeditor;

import android.widget.ImageView;

class ImageGridHolder {
	ImageView thumb;
	final ImageGridAdapter adapter;

	ImageGridHolder(final ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
}
