package selviria.tattoo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A text tattoo layer of the editor, sized to its text and shown in the middle of the photo frame,
 * moved and scaled by touch.
 */
public class TattooTextView extends TextView {

	public TattooTextView(Context context) {
		super(context);
		// the padding keeps the selection frame clear of the text
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		// setTextSize(float) takes scaled pixels, so this is 36 sp.
		setTextSize(36);
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setOnTouchListener(new LayerTouchListener());
	}

	public void setTypeFace(Typeface typeface) {
		// Differs from TextView.setTypeface only in the case of one letter.
		setTypeface(typeface);
	}

	/**
	 * Sets the text colour with the given opacity, 0 to 255.
	 */
	public void setColorWithAlpha(int alpha, int r, int g, int b) {
		// Colour and opacity are replaced together. To change only the opacity, pass the current
		// r, g and b.
		setTextColor(Color.argb(alpha, r, g, b));
	}

	/**
	 * Removes the selection frame.
	 */
	@SuppressWarnings("deprecation")
	public void deselect() {
		// Drops the frame that LayerTouchListener sets as the background on touch.
		setBackgroundDrawable(null);
	}
}
