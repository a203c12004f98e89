// Stand-in for the slider library's slide image scale types.
package com.daimajia.slider.library.b;

import android.widget.ImageView;

/**
 * How a slide's image fills the slide.
 */
public enum f {
	/** Stretches the image to fill the whole slide. */
	Fit(ImageView.ScaleType.FIT_XY);

	final ImageView.ScaleType scaleType;

	f(ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
	}
}
