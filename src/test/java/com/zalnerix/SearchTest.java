/*
 * A Robolectric test of note search: three notes are saved directly in the database, the search
 * screen is opened from the editor's menu, text in the filter field narrows the list by date, and
 * picking a result opens that note in the editor.
 */
package com.zalnerix;

import static com.zalnerix.NumberLockTest.next;
import static com.zalnerix.SecurityQuestionTest.editor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.secretdiary.database.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import simodima.TheSecretDiaryforall.R;

/** Search the notes by date and open one. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchNotes() {
        DbManager db = new DbManager(RuntimeEnvironment.getApplication());
        db.saveDataNote(null, "", "March first", "01-03-2027", "");
        db.saveDataNote(null, "", "March second", "02-03-2027", "");
        db.saveDataNote(null, "", "April first", "01-04-2027", "");
        // No note is saved for this date, so the list starts with exactly the three seeded notes.
        AddNoteActivity editor = editor("09-01-2027");
        shadowOf(editor).clickMenuItem(R.id.action_search_edited);
        ShowAllNotesInListView search = next(editor, ShowAllNotesInListView.class);
        ListView list = search.findViewById(R.id.list_view);
        EditText field = search.findViewById(R.id.edit_text);
        assertEquals(3, list.getAdapter().getCount());

        // "-03-" matches both March dates; clearing the field brings all three back, and "04"
        // matches only the April date.
        field.setText("-03-");
        assertEquals(2, list.getAdapter().getCount());
        field.setText("");
        assertEquals(3, list.getAdapter().getCount());
        field.setText("04");
        assertEquals(1, list.getAdapter().getCount());

        // After filtering, position 0 is the April note, so its text must show in the editor that
        // opens.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AddNoteActivity opened = next(search, AddNoteActivity.class);
        assertEquals("April first", ((EditText) opened.findViewById(R.id.description_edited)).getText().toString());
    }
}
