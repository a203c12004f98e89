// Stand-in for the slider library's page-change listener interface.
package com.daimajia.slider.library.Tricks;

/**
 * Told about page changes of a {@link com.daimajia.slider.library.SliderLayout}; the stand-in
 * slider only ever calls {@link #a(int)}, when the shown slide changes.
 */
public interface l {
	/** The slide at this position is now shown. */
	void a(int position);

	/** The pages are scrolling. */
	void a(int position, float offset, int offsetPixels);

	/** The scroll state changed. */
	void b(int state);
}
