// Stand-in for the slider library's description animation: stored by the slider, never played.
package com.daimajia.slider.library.Animations;

/**
 * Animation for a slide's description; it has no effect in the stand-in slider.
 */
public class DescriptionAnimation {
}
