// Stand-in for the ad service's interstitial ad, which is not served: it shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Fetches nothing, unlike the library, which requests an ad from the service.
     */
    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Shows nothing; the library's show opens a loaded ad full screen.
     */
    public void show() {
    }
}
