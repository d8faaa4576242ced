/*
 * Shows a month calendar that marks the dates having diary entries, guarded by a PIN dialog when
 * opened with DATA set to GOING_FIRST. The PIN comes from the CHECKINGP_PREF file and defaults to
 * "1111"; PinLockDialog does the comparison. month1 (1-based) and year hold the month shown. The
 * arrow clicks step them with wrap-around, and setGridCellAdapterToDate reloads entry dates from
 * DbManager, rebuilds the grid adapter and updates the header. onStart rebuilds the grid for the
 * current month so that entries saved elsewhere appear on return.
 */
package com.zalnerix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.secretdiary.database.DbManager;
import com.valtelix.adapter.CalenderEventAdapter;
import com.valtelix.adapter.Constants;
import com.valtelix.adapter.PinLockDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import simodima.TheSecretDiaryforall.R;

public class ShowPinLockActivity extends Activity implements View.OnClickListener{

    private GridView calendarView;
    private CalenderEventAdapter adapter;// adapter instance
    public TextView currentMonth;// Internal components
    private ImageView prevMonth;               // Internal components
    private ImageView nextMonth;               // Internal components
    private List<String> date_list;
    private Calendar _calendar;
    /**
     * The month shown, 1-based (January is 1), unlike Calendar.MONTH.
     */
    private int month1, year;
    /**
     * Renders the full month name followed by the four-digit year.
     */
    private final String dateTemplate = "MMMM yyyy";// Seting date formate
    private SharedPreferences preferences;
    private AdView adView;
    private AdRequest adRequest;
    private PinLockDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_lock);
        init();
        // Both callers that set this extra, SplashActivity and the number-lock recovery, pass
        // "GOING_FIRST"; any other value opens the calendar without the dialog.
        String Lock_check=getIntent().getStringExtra("DATA");
        preferences = getSharedPreferences(Constants.CHECKINGP_PREF, Context.MODE_PRIVATE);
        String password=preferences.getString(Constants.password,"1111");
        if(Lock_check.equals("GOING_FIRST"))
        {
            dialog=new PinLockDialog(this,password,"Password match","Password does not match");
            // Outside touches cannot dismiss the dialog, so the calendar stays covered until the
            // dialog itself closes.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }
    private void init() {
        adView=(AdView)findViewById(R.id.adView);
        // addTestDevice makes that one device receive test ads instead of live ones.
        adRequest=new AdRequest.Builder().
                addTestDevice("169CBBD4693D5614B6920ADD5064980B").build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("addmob", "loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("err in ShowPinLokActvty",""+errorCode);
            }
        });
        prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
        prevMonth.setOnClickListener(this);
        nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
        nextMonth.setOnClickListener(this);
        _calendar = Calendar.getInstance(Locale.getDefault());
        // Adding 1 converts Calendar's 0-based month into the 1-based month1.
        month1 = _calendar.get(Calendar.MONTH) + 1;
        year = _calendar.get(Calendar.YEAR);
        currentMonth = (TextView) this.findViewById(R.id.currentMonth);
        currentMonth.setText(DateFormat.format(dateTemplate,_calendar.getTime()));
        // The grid gets its adapter in onStart, which runs after onCreate.
        calendarView = (GridView) this.findViewById(R.id.calendar);

    }
    @Override
    public void onClick(View v) {
        if (v == prevMonth) {
            // Wraps backward: month1 = 1 in year Y becomes 12 in Y − 1; otherwise the month just
            // decrements.
            if (month1 <= 1) {
                month1 = 12;
                year--;
            } else {
                month1--;
            }
            setGridCellAdapterToDate(month1, year);
        }
        if (v == nextMonth) {
            // month1 = 12 wraps to 1 of the next year; otherwise it just increments.
            if (month1 > 11) {
                month1 = 1;
                year++;
            } else {
                month1++;
            }
            setGridCellAdapterToDate(month1, year);
        }

    }
    public void setGridCellAdapterToDate(int month2, int year2) {
        DbManager manager=new DbManager(this);
        // Entry dates are re-read from the database on every month change, not cached.
        date_list=manager.getAllDataList();
            adapter = new CalenderEventAdapter(this,month2,year2,date_list);
        // Calendar months are 0-based, hence month2 - 1; day 1 is only a fixed point for
        // formatting the header.
        _calendar.set(year2, month2 - 1, 1);
        currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
        adapter.notifyDataSetChanged();// Notifies the attached observers that the underlying data has been changed and any View reflecting the data set should refresh itself.
        calendarView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        // Getting all events
        DbManager manager=new DbManager(this);
        // Uses month1 and year as the arrows left them, so coming back keeps the month that was
        // being viewed.
        date_list=manager.getAllDataList();
        adapter = new CalenderEventAdapter(ShowPinLockActivity.this,month1,year,date_list);
        adapter.notifyDataSetChanged();// Notifies the attached observers that the underlying data has been changed and any View reflecting the data set should refresh itself.
        calendarView.setAdapter(adapter);
        super.onStart();
    }
}
