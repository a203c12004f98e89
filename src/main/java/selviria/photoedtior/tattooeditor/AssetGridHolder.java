/*
 * Holds a grid cell's ImageView so AssetGridAdapter can reuse it without calling findViewById
 * again.
 */
package selviria.photoedtior.tattooeditor;

import android.widget.ImageView;

class AssetGridHolder {
	ImageView thumb;
	final AssetGridAdapter adapter;

	AssetGridHolder(final AssetGridAdapter adapter) {
		this.adapter = adapter;
	}
}
