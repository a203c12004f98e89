// Stand-in for the slider library's text slide: the image with its description written over it.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A slide whose description is shown in a strip along the bottom of the image.
 */
public class TextSliderView extends BaseSliderView {
	private final TextView text;

	public TextSliderView(Context context) {
		super(context);
		text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setBackgroundColor(0x80000000);
		addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
	}

	@Override
	public TextSliderView description(String description) {
		super.description(description);
		text.setText(description);
		return this;
	}
}
