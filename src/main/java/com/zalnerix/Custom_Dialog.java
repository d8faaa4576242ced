/*
 * Checks the own password using the PIN layout. Each tap reads the stored string under
 * CUSTOM_KEY_STRING in the CUSTOM_KEY preferences anew. A match starts ShowPinLockActivity with
 * DATA "GOING_SEC" and finishes this activity, so Back does not return here; a miss shows a toast
 * and clears the field.
 */
package com.zalnerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.valtelix.adapter.Constants;

import simodima.TheSecretDiaryforall.R;

/** Asks for the own password; the right one uncovers the calendar. */
public class Custom_Dialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_lock_dialog);
        final EditText password = findViewById(R.id.pin_edit);
        findViewById(R.id.pin_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing stored, saved is null and equals returns false, so no typed text
                // unlocks.
                String saved = getSharedPreferences(Constants.CUSTOM_KEY, Context.MODE_PRIVATE)
                        .getString(Constants.CUSTOM_KEY_STRING, null);
                if (password.getText().toString().equals(saved)) {
                    Intent intent = new Intent(Custom_Dialog.this, ShowPinLockActivity.class);
                    intent.putExtra("DATA", "GOING_SEC");
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(Custom_Dialog.this, "Password does not match", Toast.LENGTH_SHORT).show();
                    password.setText("");
                }
            }
        });
        findViewById(R.id.forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.passwor_match_or_not_custome(Custom_Dialog.this);
            }
        });
    }
}
