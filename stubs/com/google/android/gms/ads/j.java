// Stand-in for the ad SDK's interstitial ad: never has an ad loaded and never shows one.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never loads: {@link #a()} is always false and {@link #b()} shows nothing.
 */
public class j {
	public j(Context context) {
	}

	/** Sets the ad unit id; ignored. */
	public void a(String adUnitId) {
	}

	/** Starts loading an ad; does nothing, so no ad ever becomes ready. */
	public void a(d_2 request) {
	}

	/** Whether an ad is loaded and ready to show: never. */
	public boolean a() {
		return false;
	}

	/** Shows the loaded ad; there never is one, so nothing happens. */
	public void b() {
	}
}
