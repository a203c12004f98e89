// Stand-in for the slider library's pager, for its page-change listener interface only.
package com.daimajia.slider.library.Tricks;

/**
 * Holds the page-change listener interface; the stand-in slider pages without a pager.
 */
public final class ViewPagerEx {
	private ViewPagerEx() {
	}

	/**
	 * Told about page changes of a {@link com.daimajia.slider.library.SliderLayout}; the stand-in
	 * slider only ever calls {@link #onPageSelected(int)}, when the shown slide changes.
	 */
	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		/** The slide at this position is now shown. */
		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}
}
