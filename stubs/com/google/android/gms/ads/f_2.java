// Stand-in for the ad SDK's ad request builder: builds an empty request.
package com.google.android.gms.ads;

/**
 * Builds an empty {@link d_2}.
 */
public class f_2 {
	/** Builds the request. */
	public d_2 a() {
		return new d_2();
	}
}
