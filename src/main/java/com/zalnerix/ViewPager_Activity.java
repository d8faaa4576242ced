/*
 * Shows the diary page images in a grid. A tap stores the tapped page's code under COLOR in the
 * KEY preferences and finishes the activity. CODES and PAGES run in parallel: the code at index i
 * names the drawable at index i.
 */
package com.zalnerix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.valtelix.adapter.Constants;

import simodima.TheSecretDiaryforall.R;

/** Offers the diary pages that AddNoteActivity.setBackground knows; a tap stores its code. */
public class ViewPager_Activity extends Activity {
    /**
     * Both arrays hold 16 entries. The grid's count comes from PAGES, while getItem and the click
     * handler index CODES, so a page added to one array needs its code at the same index in the
     * other.
     */
    private static final String[] CODES = {"o", "p", "w", "t", "g", "b", "aa", "bb", "cc", "dd", "ee", "ff",
            "gg", "hh", "ii", "jj"};
    private static final int[] PAGES = {R.drawable.bg, R.drawable.theme1, R.drawable.theme2, R.drawable.theme3,
            R.drawable.theme4, R.drawable.theme5, R.drawable.theme7, R.drawable.theme8, R.drawable.theme9,
            R.drawable.theme10, R.drawable.theme11, R.drawable.theme12, R.drawable.theme13, R.drawable.theme14,
            R.drawable.theme15, R.drawable.theme16};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        GridView pages = findViewById(R.id.pages);
        pages.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public Object getItem(int position) {
                return CODES[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Builds a new ImageView for every cell without reusing convertView. Each cell is
                // 240 px tall, and FIT_XY stretches the image to fill it.
                ImageView page = new ImageView(ViewPager_Activity.this);
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                page.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                page.setImageResource(PAGES[position]);
                return page;
            }
        });
        pages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // commit writes synchronously, so the code is stored before finish closes the
                // grid.
                getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE).edit()
                        .putString(Constants.COLOR, CODES[position]).commit();
                finish();
            }
        });
    }
}
