// Stand-in for the image loader's display options builder: hands each call to UIL's
// DisplayImageOptions.Builder.
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Builds {@link d_2} display options; each setter returns this builder.
 */
public class f_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** Drawable shown while loading. */
	public f_2 a(int drawableRes) {
		builder.showImageOnLoading(drawableRes);
		return this;
	}

	/** Drawable shown for an empty URI. */
	public f_2 b(int drawableRes) {
		builder.showImageForEmptyUri(drawableRes);
		return this;
	}

	/** Drawable shown when loading fails. */
	public f_2 c(int drawableRes) {
		builder.showImageOnFail(drawableRes);
		return this;
	}

	public f_2 a(boolean cacheInMemory) {
		builder.cacheInMemory(cacheInMemory);
		return this;
	}

	public f_2 b(boolean cacheOnDisk) {
		builder.cacheOnDisk(cacheOnDisk);
		return this;
	}

	/** Whether EXIF orientation is applied. */
	public f_2 d(boolean considerExif) {
		builder.considerExifParams(considerExif);
		return this;
	}

	public f_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public f_2 a(com.b.a.b.a.e scaleType) {
		builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
		return this;
	}

	/** Builds the options. */
	public d_2 a() {
		return new d_2(builder.build());
	}
}
