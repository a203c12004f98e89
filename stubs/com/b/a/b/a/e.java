// Stand-in for the image loader's decode scale types: UIL's ImageScaleType by name.
package com.b.a.b.a;

/**
 * How images are scaled down while decoding; each constant maps to UIL's ImageScaleType of the
 * same name.
 */
public enum e {
	NONE,
	NONE_SAFE,
	IN_SAMPLE_POWER_OF_2,
	IN_SAMPLE_INT,
	EXACTLY,
	EXACTLY_STRETCHED
}
