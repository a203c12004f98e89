// Stand-in for the slider library's base slide: a view showing one image, holding a description,
// a bundle and a click listener.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One slide; it is itself the view the slider shows, an image filling the slide. The setters
 * return the slide so calls can be chained.
 */
public class BaseSliderView extends FrameLayout {
	/**
	 * The library's slide is not a view and hands one out through getView. Here the slide itself
	 * is the view.
	 */
	private final ImageView image;
	private String description;
	private Bundle bundle;

	public BaseSliderView(Context context) {
		super(context);
		image = new ImageView(context);
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public BaseSliderView description(String description) {
		this.description = description;
		return this;
	}

	/** Sets the image from a drawable resource. */
	public BaseSliderView image(int drawableRes) {
		image.setImageResource(drawableRes);
		return this;
	}

	public BaseSliderView setScaleType(ScaleType scale) {
		image.setScaleType(scale.scaleType);
		return this;
	}

	/** Sets the listener told, with this slide, when the slide is tapped. */
	public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
		setOnClickListener(view -> listener.onSliderClick(this));
		return this;
	}

	/** Sets the bundle of extras. */
	public BaseSliderView bundle(Bundle bundle) {
		this.bundle = bundle;
		return this;
	}

	public String getDescription() {
		return description;
	}

	public Bundle getBundle() {
		return bundle;
	}

	/**
	 * Told when a shown slide is tapped.
	 */
	public interface OnSliderClickListener {
		void onSliderClick(BaseSliderView slider);
	}

	/**
	 * How a slide's image fills the slide.
	 */
	public enum ScaleType {
		/** Stretches the image to fill the whole slide. */
		Fit(ImageView.ScaleType.FIT_XY);

		final ImageView.ScaleType scaleType;

		ScaleType(ImageView.ScaleType scaleType) {
			this.scaleType = scaleType;
		}
	}
}
