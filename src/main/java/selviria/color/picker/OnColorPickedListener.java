package selviria.color.picker;

/**
 * Receives the colour chosen in a {@link ColorPickerDialog}.
 */
public interface OnColorPickedListener {
	/**
	 * Called with the ARGB colour when OK is tapped, before the dialog closes.
	 */
	void onColorPicked(int color);
}
