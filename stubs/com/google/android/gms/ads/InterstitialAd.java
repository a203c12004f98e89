// Stand-in for the ad SDK's InterstitialAd: never has an ad loaded and never shows one.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never loads: {@link #isLoaded()} is always false and {@link #show()}
 * shows nothing.
 */
public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	/** Sets the ad unit id; ignored. */
	public void setAdUnitId(String adUnitId) {
	}

	/** Starts loading an ad; does nothing, so no ad ever becomes ready. */
	public void loadAd(AdRequest request) {
	}

	/** Whether an ad is loaded and ready to show: never. */
	public boolean isLoaded() {
		// The SDK returns true once loadAd succeeds.
		return false;
	}

	/** Shows the loaded ad; there never is one, so nothing happens. */
	public void show() {
	}
}
