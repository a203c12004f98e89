/*
 * Applies a font picked from the grid to the text-tattoo preview and records the choice in
 * TattooState. The font file name is taken from the activity's fontNames, so grid positions must
 * match that array's order.
 */
package selviria.photoedtior.tattooeditor;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener implements AdapterView.OnItemClickListener {
	final TattooTextActivity activity;
	private final FontAdapter fontAdapter;

	FontItemClickListener(final TattooTextActivity activity,
			final FontAdapter fontAdapter) {
		this.activity = activity;
		this.fontAdapter = fontAdapter;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		activity.typeface = Typeface.createFromAsset(activity.getAssets(),
				"tattoofont/" + activity.fontNames[position]);
		activity.previewText.setTypeface(activity.typeface);
		// Also saves whatever is typed at this moment, so the shared text matches the input box
		// when a font is picked.
		TattooState.text = activity.textInput.getText().toString();
		TattooState.fontName = activity.fontNames[position];
		TattooState.fontIndex = position;
		// Redraws the grid so FontAdapter moves the check mark to the new fontIndex.
		fontAdapter.notifyDataSetChanged();
	}
}
