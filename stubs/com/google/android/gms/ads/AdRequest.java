// Stand-in for the ad SDK's AdRequest: the same empty request as d_2 under its public name.
package com.google.android.gms.ads;

/**
 * An empty ad request, built with {@code new AdRequest.Builder().build()}.
 */
public class AdRequest extends d_2 {
	/**
	 * Builds an empty {@link AdRequest}.
	 */
	public static class Builder extends f_2 {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
