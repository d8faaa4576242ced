package com.valtelix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnerix.AddNoteActivity;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import simodima.TheSecretDiaryforall.R;

/**
 * The cells of a month's grid: a row of weekday names from Sunday on, blanks up to the first
 * day, then the days. A day with a saved note stands out; tapping a day opens its note.
 */
public class CalenderEventAdapter extends BaseAdapter {
    private final Context context;
    private final int month;
    private final int year;
    private final List<String> dates;
    private final int blanks;
    private final int days;
    private final String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();

    /** month counts from 1; dates are those of the saved notes, as formatDate writes them. */
    public CalenderEventAdapter(Context context, int month, int year, List<String> dates) {
        this.context = context;
        this.month = month;
        this.year = year;
        this.dates = dates;
        Calendar first = new GregorianCalendar(year, month - 1, 1);
        // DAY_OF_WEEK counts Sunday as 1, so a month whose first day is a Wednesday (4) gets 3
        // blanks.
        blanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // For example, 31 for January and 28 for February in a non-leap year.
        days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The one date format of the notes, such as "05-01-2027". */
    public static String formatDate(int day, int month, int year) {
        // Locale.US keeps the digits ASCII, so the text matches the stored dates on any device
        // locale.
        return String.format(Locale.US, "%02d-%02d-%04d", day, month, year);
    }

    @Override
    public int getCount() {
        // For example, 7 weekday cells + 3 blanks + 31 days = 41 cells.
        return 7 + blanks + days;
    }

    /** The date of a day's cell, null for the other cells. */
    @Override
    public Object getItem(int position) {
        // Cell 7 + blanks is day 1; the weekday row and the blanks come out below 1 and get null.
        int day = position - 7 - blanks + 1;
        return day >= 1 ? formatDate(day, month, year) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell each time, so a reused view never keeps another day's colour or tap listener.
        TextView cell = (TextView) LayoutInflater.from(context).inflate(R.layout.calendar_day_cell, parent, false);
        final String date = (String) getItem(position);
        if (position < 7) {
            // The getShortWeekdays array is indexed by Calendar's day constants, so cell 0 takes
            // SUNDAY's entry.
            cell.setText(weekdays[Calendar.SUNDAY + position]);
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (date != null) {
            cell.setText(String.valueOf(position - 7 - blanks + 1));
            // Plain string match: the note dates must be written by formatDate to be marked.
            if (dates.contains(date)) {
                cell.setBackgroundColor(Color.parseColor("#FFCC66"));
                cell.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // Only day cells get a listener; weekday names and blanks do nothing on a tap.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddNoteActivity.class);
                    intent.putExtra(Constants.DATE, date);
                    context.startActivity(intent);
                }
            });
        }
        return cell;
    }
}
