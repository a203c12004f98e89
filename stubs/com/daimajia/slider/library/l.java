// Stand-in for the slider library's preset page transformers: stored by the slider, never drawn.
package com.daimajia.slider.library;

/**
 * Named slide transitions; the stand-in slider keeps the chosen one but switches slides without
 * any transition.
 */
public enum l {
	Default,
	Accordion,
	Fade,
	CubeIn,
	CubeOut,
	DepthPage,
	FlipHorizontal,
	FlipVertical,
	RotateUp,
	RotateDown,
	Stack,
	Tablet,
	ZoomIn,
	ZoomOut,
	SlideIn,
	SlideOut
}
