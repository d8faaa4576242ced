// Stand-in for the ad services' InterstitialAd (ad services are not served here):
// never loads, shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false here.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing.
     */
    public void show() {
    }
}
