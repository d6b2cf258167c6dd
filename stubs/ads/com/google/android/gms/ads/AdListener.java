/*
 * Stand-in for the Google Mobile Ads SDK, which is an ad service and is not rebuilt here: it holds
 * only the members this app calls, and no ad ever loads or shows.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
