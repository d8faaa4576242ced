/*
 * Shows a MaterialLockView and compares each finished pattern's value with the string stored under
 * KEY in the SAVED preferences. A match records "PatternLock" under CHECKING, opens
 * ShowPinLockActivity with DATA "GOING_SEC" and finishes this activity. A miss clears the grid for
 * another try. When the GETDATA extra is the text "null", a PatternLockDialog opens over the grid
 * at start.
 */
package com.zalnerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valtelix.adapter.Constants;

import java.util.List;

import simodima.TheSecretDiaryforall.R;

/** The pattern lock: asks for the saved pattern, or with GETDATA "null" has one created first. */
public class Lock_View extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_view);
        final MaterialLockView lockView = findViewById(R.id.pattern_view);
        lockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String value) {
                String saved = getSharedPreferences(Constants.SAVED, Context.MODE_PRIVATE)
                        .getString(Constants.KEY, null);
                // value is built by MaterialLockView with toString and is never null, so when no
                // pattern is stored (null) nothing matches.
                if (value.equals(saved)) {
                    getSharedPreferences(Constants.CHECKINGP_PREF, Context.MODE_PRIVATE).edit()
                            .putString(Constants.CHECKING, "PatternLock").commit();
                    Intent intent = new Intent(Lock_View.this, ShowPinLockActivity.class);
                    intent.putExtra("DATA", "GOING_SEC");
                    startActivity(intent);
                    finish();
                } else {
                    // Clearing the grid resets the pattern, so a wrong attempt leaves no dots
                    // marked.
                    lockView.clearPattern();
                }
            }
        });
        findViewById(R.id.forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.passwor_match_or_not(Lock_View.this);
            }
        });
        // The test is for the literal text "null", not for a missing extra. Calling equals on the
        // literal means a missing extra simply gives false.
        if ("null".equals(getIntent().getStringExtra(Constants.GETDATA))) {
            new PatternLockDialog(this, null, 0).show();
        }
    }
}
