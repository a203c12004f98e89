// Stand-in for the image loader's shared loader: hands each call to UIL's ImageLoader.
package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The shared image loader, backed by UIL's ImageLoader singleton.
 */
public class g_2 {
	private static final g_2 INSTANCE = new g_2();

	/** The shared loader. */
	public static g_2 a() {
		return INSTANCE;
	}

	/** Initialises the loader; UIL ignores any init after the first. */
	public void a(h config) {
		ImageLoader.getInstance().init(config.config);
	}

	/** Loads the image at the URI into the view. */
	public void a(String uri, ImageView view) {
		ImageLoader.getInstance().displayImage(uri, view);
	}
}
