/*
 * Binds a list of ShowDataModel to rows inflated from show_all_row, one row per element in list
 * order. Each row's two text views show the element's date and text.
 */
package com.valtelix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import simodima.TheSecretDiaryforall.R;

/** Shows each note of the list with its date and the start of its text. */
public class ShowAllDataAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShowDataModel> list;

    /**
     * Keeps a reference to the caller's list, not a copy. getCount and getView read it on every
     * call.
     */
    public ShowAllDataAdapter(Context context, List<ShowDataModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when convertView is null and otherwise reuses the recycled row. Both text
        // views are set every time, so a reused row shows no stale values.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.show_all_row, parent, false);
        ((TextView) row.findViewById(R.id.row_date)).setText(list.get(position).getDate());
        ((TextView) row.findViewById(R.id.row_text)).setText(list.get(position).getText());
        return row;
    }
}
