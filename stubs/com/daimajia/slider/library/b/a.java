// Stand-in for the slider library's base slide: a view showing one image, holding a description,
// a bundle and a click listener.
package com.daimajia.slider.library.b;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One slide; it is itself the view the slider shows, an image filling the slide. The setters
 * return the slide so calls can be chained.
 */
public class a extends FrameLayout {
	private final ImageView image;
	private String description;
	private Bundle bundle;

	public a(Context context) {
		super(context);
		image = new ImageView(context);
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Sets the description. */
	public a a(String description) {
		this.description = description;
		return this;
	}

	/** Sets the image from a drawable resource. */
	public a a(int drawableRes) {
		image.setImageResource(drawableRes);
		return this;
	}

	/** Sets how the image is scaled. */
	public a a(f scale) {
		image.setScaleType(scale.scaleType);
		return this;
	}

	/** Sets the listener told, with this slide, when the slide is tapped. */
	public a a(e listener) {
		setOnClickListener(view -> listener.a(this));
		return this;
	}

	/** Sets the bundle of extras. */
	public a a(Bundle bundle) {
		this.bundle = bundle;
		return this;
	}

	/** The description. */
	public String d() {
		return description;
	}

	/** The bundle of extras. */
	public Bundle g() {
		return bundle;
	}
}
