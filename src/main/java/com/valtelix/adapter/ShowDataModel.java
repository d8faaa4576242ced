package com.valtelix.adapter;

/** One row of the list of notes: the note's date and its text. */
public class ShowDataModel {
    private final String date;
    /**
     * Null where the note column is NULL, as getAllDataToshow passes it on.
     */
    private final String text;

    public ShowDataModel(String date, String text) {
        this.date = date;
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }
}
