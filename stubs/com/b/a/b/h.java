// Stand-in for the image loader's configuration: wraps UIL's ImageLoaderConfiguration.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Image loader configuration, built by {@link j}.
 */
public class h {
	final ImageLoaderConfiguration config;

	h(ImageLoaderConfiguration config) {
		this.config = config;
	}
}
