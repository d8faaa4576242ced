/*
 * Robolectric tests of the security question: setting it from the settings screen, and using
 * Forgot on the pattern, custom and number locks, where a right answer deletes the stored secret
 * and opens that lock's creation screen. The editor and settings helpers are imported by other
 * tests. "bLUE" has to match the stored "Blue", so answers compare without regard to case.
 */
package com.zalnerix;

import static com.zalnerix.NumberLockTest.next;
import static com.zalnerix.NumberLockTest.prefs;
import static com.zalnerix.NumberLockTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valtelix.adapter.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import simodima.TheSecretDiaryforall.R;

/** Set the security question; Forgot on each lock resets it on the right answer. */
@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionTest {

    static AddNoteActivity editor(String date) {
        // The editor's date arrives as the Constants.DATE extra, the same extra the calendar
        // sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNoteActivity.class)
                .putExtra(Constants.DATE, date);
        return Robolectric.buildActivity(AddNoteActivity.class, intent).setup().get();
    }

    static SettingActivity settings() {
        AddNoteActivity editor = editor("01-02-2026");
        // Settings are reached from the editor's setting button, not started directly.
        editor.findViewById(R.id.image_seeting_edited).performClick();
        return next(editor, SettingActivity.class);
    }

    @Test
    public void setQuestion() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.set_question).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(2);

        // Done with no answer must toast fillallfield, store nothing and keep the dialog open.
        dialog.findViewById(R.id.done).performClick();
        assertEquals(settings.getString(R.string.fillallfield), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs(Constants.SETQUESTIOANPREF).contains(Constants.SETQUESTIONSTRING));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.answer_editText)).setText("Blue");
        dialog.findViewById(R.id.done).performClick();
        // Spinner item 2 must store the favouritecolor question text together with the typed
        // answer.
        assertEquals(settings.getString(R.string.favouritecolor),
                prefs(Constants.SETQUESTIOANPREF).getString(Constants.SETQUESTIONSTRING, null));
        assertEquals("Blue", prefs(Constants.SETQUESTIOANPREF).getString(Constants.SETQUESTIONSTRING_ANSWER, null));
    }

    /** Answers the question behind a lock's Forgot control, wrongly and then rightly. */
    private static void assertForgotResets(Activity screen, Dialog lockDialog, SharedPreferences store, String key,
                                           Class<? extends Activity> createScreen) {
        // The wrong answer comes first because the right one deletes the key and navigates away.
        for (String answer : new String[]{"Green", "bLUE"}) {
            (lockDialog != null ? lockDialog.findViewById(R.id.forgot) : screen.findViewById(R.id.forgot)).performClick();
            Dialog question = ShadowDialog.getLatestDialog();
            assertEquals("What is your favourite colour?",
                    ((TextView) question.findViewById(R.id.question)).getText().toString());
            ((EditText) question.findViewById(R.id.answer)).setText(answer);
            question.findViewById(R.id.donehere).performClick();
            // Only the wrong answer is checked inside the loop: a matchans toast and the secret
            // still stored.
            if (answer.equals("Green")) {
                assertEquals(screen.getString(R.string.matchans), ShadowToast.getTextOfLatestToast());
                assertTrue(store.contains(key));
            }
        }
        // After the right answer, the match toast shows, the secret is gone and the lock's
        // creation screen is started.
        assertEquals(screen.getString(R.string.match), ShadowToast.getTextOfLatestToast());
        assertFalse(store.contains(key));
        assertEquals(createScreen.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotOnEachLock() {
        // The question text stored here is the one each Forgot dialog must display.
        prefs(Constants.SETQUESTIOANPREF).edit().putString(Constants.SETQUESTIONSTRING, "What is your favourite colour?")
                .putString(Constants.SETQUESTIONSTRING_ANSWER, "Blue").commit();
        // Every lock gets a stored secret so that each button opens its unlock screen rather than
        // a creation screen.
        prefs(Constants.SAVED).edit().putString(Constants.KEY, "123").commit();
        prefs(Constants.CUSTOM_KEY).edit().putString(Constants.CUSTOM_KEY_STRING, "secret").commit();
        prefs(Constants.CHECKINGP_PREF).edit().putString(Constants.password, "4321").commit();

        // After each right answer, a new question returns false until it is answered.
        Lock_View lock = next(press(R.id.PatternLock), Lock_View.class);
        assertForgotResets(lock, null, prefs(Constants.SAVED), Constants.KEY, Lock_View.class);
        assertFalse(Constants.passwor_match_or_not(lock));

        // The custom lock's secret lives in its own CUSTOM_KEY store and its creation screen is
        // Custom_Lock_Activity.
        Custom_Dialog custom = next(press(R.id.custom_lock), Custom_Dialog.class);
        assertForgotResets(custom, null, prefs(Constants.CUSTOM_KEY), Constants.CUSTOM_KEY_STRING,
                Custom_Lock_Activity.class);
        assertFalse(Constants.passwor_match_or_not_custome(custom));

        ShowPinLockActivity calendar = next(press(R.id.NumberLock), ShowPinLockActivity.class);
        // The number lock passes the PIN dialog it opened on launch, since Forgot is inside it.
        assertForgotResets(calendar, ShadowDialog.getLatestDialog(), prefs(Constants.CHECKINGP_PREF),
                Constants.password, MainActivity.class);
        assertFalse(Constants.passwor_match_or_not_number(calendar));
    }
}
