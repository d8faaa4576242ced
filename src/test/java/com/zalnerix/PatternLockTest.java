/*
 * Robolectric tests of the pattern lock: creating a pattern in PatternLockDialog by drawing it and
 * then confirming it, and unlocking Lock_View with a stored pattern. A pattern is stored as its
 * dot numbers in order, so dots 1, 2, 3 and 5 are kept as "1235". The next, press and prefs
 * helpers come from NumberLockTest.
 */
package com.zalnerix;

import static com.zalnerix.NumberLockTest.next;
import static com.zalnerix.NumberLockTest.prefs;
import static com.zalnerix.NumberLockTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valtelix.adapter.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import simodima.TheSecretDiaryforall.R;

/** Create a pattern, unlock with it. */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    /** Draws across the dots numbered 1 to 9, row by row, as a finger would. */
    static void draw(View view, int... dots) {
        // Runs pending layout first, so the view's width and height are known before touch
        // coordinates are computed.
        ShadowLooper.idleMainLooper();
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dot d sits at column (d - 1) % 3 and row (d - 1) / 3, touched at the cell centre; on
            // a 300 by 300 view dot 5 gives (150, 150) and dot 9 gives (250, 250).
            float x = ((dots[i] - 1) % 3 + 0.5f) * view.getWidth() / 3;
            float y = ((dots[i] - 1) / 3 + 0.5f) * view.getHeight() / 3;
            // The first dot starts the gesture and the rest extend it; the last dot also lifts the
            // finger, so a single dot gives down then up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void createPattern() {
        Lock_View lock = next(press(R.id.PatternLock), Lock_View.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PatternLockDialog);
        View pattern = dialog.findViewById(R.id.pattern1);

        draw(pattern, 1, 2, 3, 5);
        // The first drawing only asks for confirmation.
        assertEquals("Confirm Pattern", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        // A confirmation that differs from the first drawing must store nothing, keep the dialog
        // open and start nothing.
        draw(pattern, 1, 5, 9);
        assertNull(prefs(Constants.SAVED).getString(Constants.KEY, null));
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(lock).getNextStartedActivity());

        // Drawing the first pattern again is accepted as its confirmation even after a failed one.
        draw(pattern, 1, 2, 3, 5);
        assertEquals("1235", prefs(Constants.SAVED).getString(Constants.KEY, null));
        assertFalse(dialog.isShowing());
        // After creation the app restarts Lock_View with DATA "GOING_THIRD".
        assertEquals("GOING_THIRD", next(lock, Lock_View.class).getIntent().getStringExtra("DATA"));
    }

    @Test
    public void unlockWithThePattern() {
        prefs(Constants.SAVED).edit().putString(Constants.KEY, "1235").commit();
        Lock_View lock = next(press(R.id.PatternLock), Lock_View.class);
        // The stored pattern must never appear as the text of any log message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, "1235".equals(item.msg));
        }
        // With a pattern stored no dialog opens, and drawing happens on the activity's own pattern
        // view.
        assertNull(ShadowDialog.getLatestDialog());
        View pattern = lock.findViewById(R.id.pattern_view);

        // A wrong pattern must neither navigate nor finish the screen.
        draw(pattern, 1, 5, 9);
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertFalse(lock.isFinishing());

        draw(pattern, 1, 2, 3, 5);
        // The right pattern records "PatternLock" as the active lock and opens the calendar
        // without its PIN dialog.
        assertEquals("PatternLock", prefs(Constants.CHECKINGP_PREF).getString(Constants.CHECKING, null));
        next(lock, ShowPinLockActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
