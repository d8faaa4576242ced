package com.secretdiary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtelix.adapter.ShowDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes, one a date, in "diary.db". Each call closes the database again, so that the file
 * SettingActivity backs up and restores holds every note and is not held open.
 */
public class DbManager extends SQLiteOpenHelper {
    private static final String TABLE = "notes";

    public DbManager(Context context) {
        super(context, "diary.db", null, 1);
    }

    /**
     * date is UNIQUE, so a date has at most one note; the update-or-insert and the reads by date
     * rely on that.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: getDataByDate hands the columns on by index.
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, note TEXT, date TEXT UNIQUE, images TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts the note of that date, or updates it where there is one. */
    public void saveDataNote(Context context, String title, String text, String date, String imagePaths) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("note", text);
        values.put("date", date);
        values.put("images", imagePaths);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Update first: an insert for a date already stored would break the UNIQUE rule, so
            // zero changed rows is the only case that inserts.
            if (db.update(TABLE, values, "date = ?", new String[]{date}) == 0) {
                db.insert(TABLE, null, values);
            }
        }
    }

    /** The note's columns as strings in table order, or an empty list where there is none. */
    public List<String> getDataByDate(String date) {
        List<String> list = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE, null, "date = ?", new String[]{date}, null, null, null)) {
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // A NULL column is passed on as "". The list always holds every column: five
                    // with the table as created, the note text at index 2.
                    list.add(cursor.isNull(i) ? "" : cursor.getString(i));
                }
            }
        }
        return list;
    }

    /**
     * A date with no note deletes nothing.
     */
    public void deleteNote(String date) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLE, "date = ?", new String[]{date});
        }
    }

    /** The dates of all saved notes. */
    public List<String> getAllDataList() {
        List<String> list = new ArrayList<>();
        for (ShowDataModel model : getAllDataToshow()) {
            list.add(model.getDate());
        }
        return list;
    }

    /**
     * Rows come in id order, which is the order their dates were first inserted; an update keeps a
     * row's id and its place.
     */
    public List<ShowDataModel> getAllDataToshow() {
        List<ShowDataModel> list = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE, new String[]{"date", "note"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new ShowDataModel(cursor.getString(0), cursor.getString(1)));
            }
        }
        return list;
    }
}
