package com.zalnerix;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** Shared helpers: logging and the interstitial ad that AddNoteActivity shows once it is loaded. */
public class Utilities {
    /**
     * Replaced by each Addmob call.
     */
    public static InterstitialAd mInterstitialAd1;

    public static void LogValues(String tag, String message) {
        Log.d(tag, message);
    }

    /** Loads the interstitial that the note editor shows the next time it opens. */
    public static void Addmob(Context context) {
        // A new instance each call; the one before is dropped, loaded or not.
        mInterstitialAd1 = new InterstitialAd(context);
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());
    }
}
