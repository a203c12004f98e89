// Stand-in for the ad SDK's ad request: carries nothing, since no ad is ever fetched.
package com.google.android.gms.ads;

/**
 * An ad request; empty, because the stand-in ad views and interstitials never load anything.
 */
public class d_2 {
}
