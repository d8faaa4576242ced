/*
 * Robolectric tests of the own-password path that use helpers from NumberLockTest.
 * createOwnPassword goes through Custom_Lock_Activity and expects Custom_Dialog with DATA
 * "GOING_FIRST". unlockWithOwnPassword stores "secret" straight into the preferences, then tries a
 * wrong and a right entry.
 */
package com.zalnerix;

import static com.zalnerix.NumberLockTest.assertCreatesLock;
import static com.zalnerix.NumberLockTest.next;
import static com.zalnerix.NumberLockTest.prefs;
import static com.zalnerix.NumberLockTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.valtelix.adapter.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import simodima.TheSecretDiaryforall.R;

/** Create an own password, unlock with it. */
@RunWith(RobolectricTestRunner.class)
public class CustomLockTest {

    @Test
    public void createOwnPassword() {
        Custom_Lock_Activity create = next(press(R.id.custom_lock), Custom_Lock_Activity.class);

        assertCreatesLock(create, prefs(Constants.CUSTOM_KEY), Constants.CUSTOM_KEY_STRING, "CustomLock");
        assertEquals("GOING_FIRST", next(create, Custom_Dialog.class).getIntent().getStringExtra("DATA"));
    }

    @Test
    public void unlockWithOwnPassword() {
        // Writing the preference directly skips the creation screen, so this test depends only on
        // how Custom_Dialog reads CUSTOM_KEY_STRING.
        prefs(Constants.CUSTOM_KEY).edit().putString(Constants.CUSTOM_KEY_STRING, "secret").commit();
        Custom_Dialog ask = next(press(R.id.custom_lock), Custom_Dialog.class);
        EditText field = ask.findViewById(R.id.pin_edit);

        // "Secret" differs from the stored value only in case, so this entry shows the check is
        // case-sensitive: a toast appears and no activity starts.
        field.setText("Secret");
        ask.findViewById(R.id.pin_ok).performClick();
        assertEquals("Password does not match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ask).getNextStartedActivity());

        field.setText("secret");
        ask.findViewById(R.id.pin_ok).performClick();
        next(ask, ShowPinLockActivity.class);
        // After the right password, no dialog is left showing.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
