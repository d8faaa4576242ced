/*
 * Robolectric tests drive the number lock from the splash screen: creating a four-digit PIN in
 * MainActivity, unlocking ShowPinLockActivity through its PinLockDialog, and browsing the month
 * calendar that screen shows. The static helpers next, press, prefs and assertCreatesLock are
 * imported by the other lock tests, so their contracts matter beyond this file. Each test seeds
 * the preferences or the note database it needs before starting any activity, because the app
 * reads them on launch.
 */
package com.zalnerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateFormat;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.secretdiary.database.DbManager;
import com.valtelix.adapter.CalenderEventAdapter;
import com.valtelix.adapter.Constants;
import com.valtelix.adapter.PinLockDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

import simodima.TheSecretDiaryforall.R;

/** Create a PIN, unlock with it, browse the month's calendar. */
@RunWith(RobolectricTestRunner.class)
public class NumberLockTest {

    /**
     * Takes the intent the source activity last started, checks that it targets the expected
     * class, and builds that class with the same intent so its extras arrive; if nothing was
     * started the intent is null and the component lookup throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so views and any dialog
        // opened on launch exist when the caller gets it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Starts the app and presses one of its lock buttons. */
    static SplashActivity press(int button) {
        // A new SplashActivity is built on each call, so the activity that a click starts is
        // recorded only on this instance, which callers hand to next.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(button).performClick();
        return splash;
    }

    /**
     * Every name maps to one application-wide store, which is how a test plants a lock before the
     * splash screen reads it.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Validation results surface only as toasts, stored values or a started activity, so callers
     * check those after each submit.
     */
    private static void submit(Activity activity, String choose, String confirm) {
        ((EditText) activity.findViewById(R.id.choose_pasword_mainactivity)).setText(choose);
        ((EditText) activity.findViewById(R.id.confirm_password_mainactivity)).setText(confirm);
        activity.findViewById(R.id.btn_submit_mainactivity).performClick();
    }

    /**
     * Three invalid pairs are tried first (an empty field, two different values, and a matching
     * pair of only three digits), each with its own toast message; only then does "1234" twice
     * have to store the PIN under key and the lock name under CHECKING.
     */
    static void assertCreatesLock(Activity activity, SharedPreferences store, String key, String lock) {
        Context context = RuntimeEnvironment.getApplication();
        submit(activity, "", "1234");
        assertEquals(context.getString(R.string.fillall), ShadowToast.getTextOfLatestToast());
        submit(activity, "1234", "1235");
        assertEquals(context.getString(R.string.pswdnw), ShadowToast.getTextOfLatestToast());
        submit(activity, "123", "123");
        assertEquals(context.getString(R.string.fourdigit), ShadowToast.getTextOfLatestToast());
        // Checked after all three rejections, so a value stored by any of them fails here.
        assertNull(store.getString(key, null));
        // None of the rejected submissions may leave the creation screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        submit(activity, "1234", "1234");
        assertEquals("1234", store.getString(key, null));
        // The lock type sits in the same CHECKINGP_PREF store under its own key, as the name the
        // caller passes.
        assertEquals(lock, prefs(Constants.CHECKINGP_PREF).getString(Constants.CHECKING, null));
    }

    static void unlockWithPin(Activity calendar, String pin) {
        // Acts on whichever dialog was shown last, so it must be called while the PIN dialog is
        // the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pin_edit)).setText(pin);
        dialog.findViewById(R.id.pin_ok).performClick();
    }

    @Test
    public void createPin() {
        // With no PIN stored, the number-lock button leads to PIN creation rather than to the
        // calendar.
        MainActivity main = next(press(R.id.NumberLock), MainActivity.class);

        assertCreatesLock(main, prefs(Constants.CHECKINGP_PREF), Constants.password, "NumberLock");
        // After creation the app moves on to the calendar, which has to open the PIN dialog at
        // once.
        ShowPinLockActivity calendar = next(main, ShowPinLockActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PinLockDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unlockWithThePin() {
        // commit() writes synchronously, so the stored PIN is there before the splash screen
        // decides where the button leads.
        prefs(Constants.CHECKINGP_PREF).edit().putString(Constants.password, "4321").commit();
        ShowPinLockActivity calendar = next(press(R.id.NumberLock), ShowPinLockActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();

        unlockWithPin(calendar, "1111");
        assertEquals("Password does not match", ShadowToast.getTextOfLatestToast());
        // A wrong PIN must clear the field for the next try.
        assertEquals("", ((EditText) dialog.findViewById(R.id.pin_edit)).getText().toString());
        // Back must not dismiss the dialog, so the calendar stays covered until the right PIN is
        // entered.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        unlockWithPin(calendar, "4321");
        assertEquals("Password match", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void calendarOfNotes() throws Exception {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1 to get the calendar month that formatDate
        // takes.
        String todayDate = CalenderEventAdapter.formatDate(today.get(Calendar.DAY_OF_MONTH),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR));
        // A note dated today gives today's cell something to mark.
        new DbManager(RuntimeEnvironment.getApplication()).saveDataNote(null, "", "a note", todayDate, "");
        // Built directly with DATA "GOING_SEC"; the test reads the calendar views without entering
        // a PIN.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPinLockActivity.class)
                .putExtra("DATA", "GOING_SEC");
        ShowPinLockActivity activity = Robolectric.buildActivity(ShowPinLockActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.currentMonth);
        GridView grid = activity.findViewById(R.id.calendar);
        assertEquals(DateFormat.format("MMMM yyyy", today.getTime()).toString(), title.getText().toString());

        ListAdapter days = grid.getAdapter();
        // The adapter's leading cells are everything beyond the month's day count, which holds
        // only if the list ends on the last day, as the loop below also checks.
        int first = days.getCount() - today.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar firstDay = (Calendar) today.clone();
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        // Seven cells plus one per weekday before the first, counted from Sunday: a month starting
        // on Wednesday (DAY_OF_WEEK 4) gives 7 + 4 - 1 = 10.
        assertEquals(7 + firstDay.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY, first);
        // With 10 leading cells, the 15th lands at index 10 + 15 - 1 = 24.
        int todayCell = first + today.get(Calendar.DAY_OF_MONTH) - 1;
        TextView cell = (TextView) days.getView(todayCell, null, grid);
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), cell.getText().toString());
        // Today's cell, which also holds the note, must carry a colour background while a day
        // without a note carries none.
        assertTrue(cell.getBackground() instanceof ColorDrawable);
        // Any other day of the month works; the first is used unless it is today, when the second
        // is used.
        int otherDay = todayCell == first ? first + 1 : first;
        assertNull(days.getView(otherDay, null, grid).getBackground());

        Field shownDay = ShowPinLockActivity.class.getDeclaredField("_calendar");
        shownDay.setAccessible(true);
        ((Calendar) shownDay.get(activity)).set(2000, Calendar.JANUARY, 31);
        // Starting from day 1 keeps adding a month from ever running past the end of a short
        // month.
        Calendar shown = (Calendar) firstDay.clone();
        // Thirteen steps always cross at least one year boundary.
        for (int i = 0; i < 13; i++) {
            activity.findViewById(R.id.nextMonth).performClick();
            shown.add(Calendar.MONTH, 1);
            assertEquals(DateFormat.format("MMMM yyyy", shown.getTime()).toString(), title.getText().toString());
            // The grid's last item must be the shown month's last day, for example day 29 when
            // February of a leap year is shown.
            assertEquals(CalenderEventAdapter.formatDate(shown.getActualMaximum(Calendar.DAY_OF_MONTH),
                    shown.get(Calendar.MONTH) + 1, shown.get(Calendar.YEAR)),
                    grid.getAdapter().getItem(grid.getAdapter().getCount() - 1));
        }
        // Thirteen steps back must land on the current month again.
        for (int i = 0; i < 13; i++) {
            activity.findViewById(R.id.prevMonth).performClick();
        }
        assertEquals(DateFormat.format("MMMM yyyy", today.getTime()).toString(), title.getText().toString());

        // The adapter is read again because navigation may have replaced the one read earlier.
        days = grid.getAdapter();
        // Clicking today's cell must open the note editor for that date, passed under
        // Constants.DATE.
        days.getView(todayCell, null, grid).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(todayDate, editor.getStringExtra(Constants.DATE));
    }
}
