/*
 * Applies a colour chosen in the picker dialog to the text-tattoo screen.
 */
package selviria.photoedtior.tattooeditor;

import selviria.color.picker.OnColorPickedListener;

class ColorPickListener implements OnColorPickedListener {
	final TattooTextActivity activity;

	ColorPickListener(final TattooTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColorPicked(final int color) {
		// The colour is stored in shared state, so the editor can use it after this screen closes,
		// and it is also shown on the preview right away.
		TattooState.color = color;
		activity.previewText.setTextColor(color);
	}
}
