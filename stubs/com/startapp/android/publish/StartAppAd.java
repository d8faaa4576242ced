// Stand-in for StartApp's StartAppAd (the ad SDK is not served here): shows nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void init(Context context, String devId, String appId) {
    }

    public void loadAd() {
    }

    /**
     * Shows nothing.
     */
    public void showAd() {
    }
}
