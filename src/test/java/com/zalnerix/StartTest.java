/*
 * Finds the app's launcher activity the way a device does, from the package manager's launch
 * intent. It builds that activity with Robolectric from the intent and checks that it is
 * SplashActivity. The splash screen must show the three lock buttons with their English labels.
 */
package com.zalnerix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import simodima.TheSecretDiaryforall.R;

/** The launcher intent of the manifest starts the app on its three lock buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentShowsTheThreeLocks() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's MAIN/LAUNCHER entry. If there were none, it would
        // be null and the next line would throw NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();

        assertEquals(SplashActivity.class, activity.getClass());
        assertEquals("Pattern lock", ((Button) activity.findViewById(R.id.PatternLock)).getText().toString());
        assertEquals("Number lock", ((Button) activity.findViewById(R.id.NumberLock)).getText().toString());
        assertEquals("Custom lock", ((Button) activity.findViewById(R.id.custom_lock)).getText().toString());
    }
}
