// Stand-in for the slider library's page indicator positions: stored by the slider, never drawn.
package com.daimajia.slider.library;

/**
 * Where the page indicator would sit.
 */
public enum k {
	Center_Bottom
}
