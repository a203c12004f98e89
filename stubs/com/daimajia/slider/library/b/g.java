// Stand-in for the slider library's text slide: the image with its description written over it.
package com.daimajia.slider.library.b;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A slide whose description is shown in a strip along the bottom of the image.
 */
public class g extends a {
	private final TextView text;

	public g(Context context) {
		super(context);
		text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setBackgroundColor(0x80000000);
		addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
	}

	@Override
	public g a(String description) {
		super.a(description);
		text.setText(description);
		return this;
	}
}
