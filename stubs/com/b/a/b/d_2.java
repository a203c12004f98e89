// Stand-in for the image loader's display options: wraps UIL's DisplayImageOptions.
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options for image loads, built by {@link f_2}.
 */
public class d_2 {
	final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}
}
