/*
 * Stand-in for the Google Mobile Ads SDK, which is an ad service and is not rebuilt here: it holds
 * only the members this app calls, and no ad ever loads or shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Nothing has loaded, so there is nothing to show. */
    public void show() {
    }
}
