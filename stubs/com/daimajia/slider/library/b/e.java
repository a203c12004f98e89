// Stand-in for the slider library's slide-click listener interface.
package com.daimajia.slider.library.b;

/**
 * Told when a shown slide is tapped.
 */
public interface e {
	void a(a slide);
}
