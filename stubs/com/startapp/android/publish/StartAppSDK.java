// Stand-in for StartApp's StartAppSDK (the ad SDK is not served here): does nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing.
     */
    public static void init(Context context, String devId, String appId, boolean returnAds) {
    }
}
