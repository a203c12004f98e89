// Stand-in for the ad SDK's AdRequest: carries nothing, since no ad is ever fetched.
package com.google.android.gms.ads;

/**
 * An empty ad request, built with {@code new AdRequest.Builder().build()}; empty, because the
 * stand-in ad views and interstitials never load anything.
 */
public class AdRequest {
	/**
	 * Builds an empty {@link AdRequest}.
	 */
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
