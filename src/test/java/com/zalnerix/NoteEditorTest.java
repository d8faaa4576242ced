/*
 * Robolectric tests that drive AddNoteActivity through its views and menu and check the notes
 * table through DbManager. note() returns a date's row as getDataByDate gives it, and an empty
 * list means no row exists. Each test works on DATE, apart from the first check in
 * writeAndSaveNote.
 */
package com.zalnerix;

import static com.zalnerix.NumberLockTest.next;
import static com.zalnerix.SecurityQuestionTest.editor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.secretdiary.database.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Collections;
import java.util.List;

import simodima.TheSecretDiaryforall.R;

/** Write, save, delete, emoji, speech and full screen in the editor. */
@RunWith(RobolectricTestRunner.class)
public class NoteEditorTest {
    private static final String DATE = "05-01-2027";

    /**
     * A fresh DbManager for each call works because every DbManager method closes the database
     * when it is done.
     */
    static List<String> note(String date) {
        return new DbManager(RuntimeEnvironment.getApplication()).getDataByDate(date);
    }

    static EditText text(AddNoteActivity editor) {
        return editor.findViewById(R.id.description_edited);
    }

    @Test
    public void writeAndSaveNote() {
        // Saving with nothing typed must not create a row, so the list for that date stays empty.
        AddNoteActivity editor = editor("06-01-2027");
        shadowOf(editor).clickMenuItem(R.id.action_save_edited);
        assertEquals(Collections.emptyList(), note("06-01-2027"));

        editor = editor(DATE);
        text(editor).setText("Dear diary");
        shadowOf(editor).clickMenuItem(R.id.action_save_edited);
        // Index 2 is the note column, in the table's order id, title, note, date, images.
        assertEquals("Dear diary", note(DATE).get(2));
        AddNoteActivity reopened = editor(DATE);
        assertEquals("Dear diary", text(reopened).getText().toString());
        // No images were added, so the reopened editor's image row has no children.
        assertEquals(0, ((ViewGroup) reopened.findViewById(R.id.imagesListLinearlayout_edited)).getChildCount());

        // Back saves the changed text, finishes the editor and starts ShowPinLockActivity with
        // DATA "GOING_SEC", leaving no dialog open.
        text(editor).setText("Changed");
        editor.onBackPressed();
        assertEquals("Changed", note(DATE).get(2));
        assertTrue(editor.isFinishing());
        assertEquals("GOING_SEC", next(editor, ShowPinLockActivity.class).getIntent().getStringExtra("DATA"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void deleteNote() {
        // Seeds the row directly. saveDataNote never reads its Context, so null works here.
        new DbManager(RuntimeEnvironment.getApplication()).saveDataNote(null, "", "To go", DATE, "");
        AddNoteActivity editor = editor(DATE);
        assertEquals("To go", text(editor).getText().toString());

        editor.findViewById(R.id.image_delete_edited).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // "Yes" sits on the negative button, so that is the button the test presses.
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs any work the click queued on the main looper before the table and field are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), note(DATE));
        assertFalse(new DbManager(editor).getAllDataList().contains(DATE));
        // Deleting also empties the text field shown in the editor.
        assertEquals("", text(editor).getText().toString());
    }

    @Test
    public void emojiPanel() {
        AddNoteActivity editor = editor(DATE);
        text(editor).setText("Hi ");
        text(editor).setSelection(3);
        editor.findViewById(R.id.icon_set_edited).performClick();
        ViewGroup root = editor.findViewById(R.id.fulllayout_edited);
        // The test takes the emoji panel to be the last child of the root layout.
        ViewGroup panel = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.footer_for_emojiicons_edited).getVisibility());

        TextView emoji = (TextView) panel.getChildAt(0);
        emoji.performClick();
        // The cursor was set at 3, after "Hi ", so the emoji is expected to land at the end.
        assertEquals("Hi " + emoji.getText(), text(editor).getText().toString());

        // With the panel open, Back only removes the panel: the editor stays open and no row is
        // written.
        editor.onBackPressed();
        assertNull(panel.getParent());
        assertFalse(editor.isFinishing());
        assertEquals(Collections.emptyList(), note(DATE));
    }

    @Test
    public void readNoteAloud() {
        AddNoteActivity editor = editor(DATE);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init callback is fired by hand so the speech engine counts as ready.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        View speak = editor.findViewById(R.id.image_speak_edited);

        // With no text the editor speaks a fixed prompt. A second click while speaking stops the
        // speech.
        speak.performClick();
        assertEquals("You haven't typed text", shadowOf(tts).getLastSpokenText());
        speak.performClick();
        assertTrue(shadowOf(tts).isStopped());

        text(editor).setText("Read me");
        speak.performClick();
        assertEquals("Read me", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void fullScreen() {
        AddNoteActivity editor = editor(DATE);
        text(editor).setText("Unsaved");
        // Full screen hides the header layout and the action bar.
        shadowOf(editor).clickMenuItem(R.id.full_screen);
        assertEquals(View.GONE, editor.findViewById(R.id.linearLayout_edited).getVisibility());
        assertFalse(editor.getSupportActionBar().isShowing());

        // Back first restores the header and action bar, without finishing the editor or saving
        // the unsaved text.
        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.linearLayout_edited).getVisibility());
        assertTrue(editor.getSupportActionBar().isShowing());
        assertFalse(editor.isFinishing());
        assertEquals(Collections.emptyList(), note(DATE));
    }
}
