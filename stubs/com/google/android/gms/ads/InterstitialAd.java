// Stand-in for the ad SDK's InterstitialAd: the interstitial j under its public method names.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * The same never-loaded interstitial as {@link j}, with the SDK's readable method names.
 */
public class InterstitialAd extends j {
	public InterstitialAd(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		a(adUnitId);
	}

	public void loadAd(AdRequest request) {
		a(request);
	}

	public boolean isLoaded() {
		return a();
	}

	public void show() {
		b();
	}
}
