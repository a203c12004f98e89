/*
 * Holds a font cell's label and check mark for FontAdapter to reuse.
 */
package selviria.photoedtior.tattooeditor;

import android.widget.ImageView;
import android.widget.TextView;

class FontViewHolder {
	TextView label;
	ImageView check;
	final FontAdapter adapter;

	FontViewHolder(final FontAdapter adapter) {
		this.adapter = adapter;
	}
}
