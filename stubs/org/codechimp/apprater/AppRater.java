// Stand-in for the AppRater library (not served here): the rating prompt shows nothing.
package org.codechimp.apprater;

import android.content.Context;

public class AppRater {
    /**
     * No prompt ever shows.
     */
    public static void app_launched(Context context) {
    }
}
