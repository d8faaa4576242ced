/*
 * Robolectric tests for the settings screen reached from the note editor. Each test builds an
 * AddNoteActivity for a fixed date, clicks its settings icon to reach SettingActivity, and works
 * the dialogs found through Robolectric shadows. It then checks stored preferences, toasts, the
 * editor's restyled views or the database. No state lives in fields: the tests seed shared
 * preferences and the app database before opening settings. Password changes are checked for each
 * of the three lock kinds that the CHECKING preference can name.
 */
package com.zalnerix;

import static com.zalnerix.NumberLockTest.next;
import static com.zalnerix.NumberLockTest.prefs;
import static com.zalnerix.PatternLockTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.secretdiary.database.DbManager;
import com.valtelix.adapter.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import simodima.TheSecretDiaryforall.R;

/** Change the password, text colour, size and font, diary page, backup and restore. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Clicks the editor's settings image and takes the activity that click started through next,
     * expecting a SettingActivity.
     */
    private static SettingActivity settings(ActivityController<AddNoteActivity> editor) {
        editor.get().findViewById(R.id.image_seeting_edited).performClick();
        return next(editor.get(), SettingActivity.class);
    }

    /**
     * The controller is set up through create, start and resume. Callers keep it so they can later
     * cycle the same editor and see whether it picked up the new settings.
     */
    private static ActivityController<AddNoteActivity> editor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNoteActivity.class)
                .putExtra(Constants.DATE, "10-01-2027");
        return Robolectric.buildActivity(AddNoteActivity.class, intent).setup();
    }

    /** Opens Change password, fills its three fields and submits. */
    private static void change(SettingActivity settings, int[] fields, String... values) {
        // Each call opens a fresh dialog, and getLatestAlertDialog returns the newest one, so this
        // click must come before the lookup.
        settings.findViewById(R.id.change_password_new).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Exactly three fields and three values are read by index. Extra values are ignored, and
        // fewer than three throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper, such as toasts, before the caller asserts on them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void changePassword() {
        int[] pin = {R.id.old_password_new, R.id.new_password_new, R.id.confirm_password_new};
        // The number lock with PIN 1234 is seeded before settings opens, so the dialog checks old
        // entries against it.
        prefs(Constants.CHECKINGP_PREF).edit().putString(Constants.CHECKING, "NumberLock")
                .putString(Constants.password, "1234").commit();
        SettingActivity settings = settings(editor());
        // Each bad entry pairs by index with the toast expected for it. An empty old PIN gives
        // fillall, a wrong old PIN gives oldnotmatch, a three-digit new PIN gives fourdigit, and a
        // mismatched confirmation gives pswdnw.
        String[][] mistakes = {{"", "5678", "5678"}, {"1111", "5678", "5678"}, {"1234", "567", "567"},
                {"1234", "5678", "5679"}};
        int[] messages = {R.string.fillall, R.string.oldnotmatch, R.string.fourdigit, R.string.pswdnw};
        for (int i = 0; i < mistakes.length; i++) {
            change(settings, pin, mistakes[i]);
            assertEquals(settings.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            // A rejected attempt must leave the stored PIN unchanged.
            assertEquals("1234", prefs(Constants.CHECKINGP_PREF).getString(Constants.password, null));
        }
        change(settings, pin, "1234", "5678", "5678");
        assertEquals("5678", prefs(Constants.CHECKINGP_PREF).getString(Constants.password, null));

        // The custom lock's dialog uses its own field ids, with a 1 suffix, so the PIN ids would
        // not be found here.
        int[] own = {R.id.old_password_new1, R.id.new_password_new1, R.id.confirm_password_new1};
        // The lock kind changes while the same SettingActivity stays open, so the change button
        // must read CHECKING at click time.
        prefs(Constants.CHECKINGP_PREF).edit().putString(Constants.CHECKING, "CustomLock").commit();
        prefs(Constants.CUSTOM_KEY).edit().putString(Constants.CUSTOM_KEY_STRING, "secret").commit();
        change(settings, own, "wrong", "newer", "newer");
        assertEquals(settings.getString(R.string.oldnotmatch), ShadowToast.getTextOfLatestToast());
        change(settings, own, "secret", "newer", "newer");
        assertEquals("newer", prefs(Constants.CUSTOM_KEY).getString(Constants.CUSTOM_KEY_STRING, null));

        prefs(Constants.CHECKINGP_PREF).edit().putString(Constants.CHECKING, "PatternLock").commit();
        prefs(Constants.SAVED).edit().putString(Constants.KEY, "1235").commit();
        settings.findViewById(R.id.change_password_new).performClick();
        Dialog pattern = ShadowDialog.getLatestDialog();
        assertTrue(pattern instanceof PatternLockDialog);
        // The same three-point pattern is drawn twice, and only then is the "Password Changed"
        // toast expected.
        draw(pattern.findViewById(R.id.pattern1), 1, 5, 9);
        draw(pattern.findViewById(R.id.pattern1), 1, 5, 9);
        assertEquals("Password Changed", ShadowToast.getTextOfLatestToast());
        // After the change, settings starts the lock screen. A different pattern starts nothing
        // there, while the new one leads on to ShowPinLockActivity.
        Lock_View lock = next(settings, Lock_View.class);
        draw(lock.findViewById(R.id.pattern_view), 1, 2, 3, 5);
        assertNull(shadowOf(lock).getNextStartedActivity());
        draw(lock.findViewById(R.id.pattern_view), 1, 5, 9);
        next(lock, ShowPinLockActivity.class);
    }

    @Test
    public void textColourSizeAndFont() {
        ActivityController<AddNoteActivity> editor = editor();
        SettingActivity settings = settings(editor);
        // The looper is idled so the colour picker dialog is in place before it is fetched.
        settings.findViewById(R.id.textcolor_new).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The saturation and brightness square of the AmbilWarna picker. A touch at its top-left
        // corner, (0, 0), is the pick the later white-text assertion relies on.
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long time = SystemClock.uptimeMillis();
        square.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        settings.findViewById(R.id.textsize_new).performClick();
        AlertDialog size = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) shadowOf(size).getView()).setProgress(35);

        settings.findViewById(R.id.textfont_new).performClick();
        // In the font list dialog, the content's first child is the vertical layout: title at
        // index 0, list at index 1. Item 2 is expected to select a font file ending in c.ttf.
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ListView fonts = (ListView) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        fonts.performItemClick(null, 2, 2);

        // Pausing and resuming the editor is the only step between the settings changes and the
        // checks, so the editor must apply them on resume.
        editor.pause().resume();
        EditText note = editor.get().findViewById(R.id.description_edited);
        assertEquals(Color.WHITE, note.getCurrentTextColor());
        // Converts 35sp to pixels with the note's own display metrics and allows a 0.01 tolerance
        // for float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35,
                note.getResources().getDisplayMetrics()), note.getTextSize(), 0.01);
        // The legacy typeface shadow keeps the font file's description, which a real Typeface does
        // not expose.
        ShadowLegacyTypeface typeface = Shadow.extract(note.getTypeface());
        assertTrue(typeface.getFontDescription().getFamilyName().endsWith("c.ttf"));
    }

    @Test
    public void diaryPage() {
        ActivityController<AddNoteActivity> editor = editor();
        SettingActivity settings = settings(editor);
        settings.findViewById(R.id.choose_diary_page_new).performClick();
        ViewPager_Activity pages = next(settings, ViewPager_Activity.class);
        GridView grid = pages.findViewById(R.id.pages);
        // Grid position 3 is expected to map to the theme3 drawable and to close the picker.
        grid.performItemClick(null, 3, 3);
        assertTrue(pages.isFinishing());

        // Takes the editor through a full stop and restart, not only a pause, before reading its
        // background.
        editor.pause().stop().restart().start().resume();
        View page = editor.get().findViewById(R.id.fulllayout_edited);
        // The drawable's shadow records the resource id it was inflated from, so the page's theme
        // can be compared by id.
        assertEquals(R.drawable.theme3, shadowOf(page.getBackground()).getCreatedFromResId());
    }

    @Test
    public void backupAndRestore() {
        // Both storage permissions are granted before any click, so the permission check in
        // settings passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DbManager db = new DbManager(RuntimeEnvironment.getApplication());
        // The seeded note uses 11-01-2027, a date other than the editor's 10-01-2027, so only this
        // row is backed up and restored.
        db.saveDataNote(null, "", "Keep me", "11-01-2027", "");
        SettingActivity settings = settings(editor());

        settings.findViewById(R.id.create_backup).performClick();
        assertEquals("Backup Successful!", ShadowToast.getTextOfLatestToast());
        // The backup is expected as the file backup_sd in the app's external files directory.
        assertTrue(new File(settings.getExternalFilesDir(null), "backup_sd").exists());
        // The note is deleted after the backup, so finding it again proves the restore read the
        // file.
        db.deleteNote("11-01-2027");
        settings.findViewById(R.id.restore).performClick();
        assertEquals("Import Successful!", ShadowToast.getTextOfLatestToast());
        // The note's text is expected at index 2 of getDataByDate's result.
        assertEquals("Keep me", db.getDataByDate("11-01-2027").get(2));
    }
}
