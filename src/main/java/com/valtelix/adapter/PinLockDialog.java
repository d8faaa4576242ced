/*
 * A full-screen dialog that compares the typed text with the password passed in. A match shows
 * matchText and dismisses the dialog; a miss shows mismatchText and empties the field. Because
 * setCancelable(false) is set, a match is the only way the dialog closes.
 */
package com.valtelix.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import simodima.TheSecretDiaryforall.R;

/** Covers the calendar until the PIN is given; Back and a touch outside leave it in place. */
public class PinLockDialog extends Dialog {

    public PinLockDialog(final Context context, final String password, final String matchText,
                         final String mismatchText) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        setContentView(R.layout.pin_lock_dialog);
        setCancelable(false);
        final EditText pin = findViewById(R.id.pin_edit);
        findViewById(R.id.pin_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact and case-sensitive, and a null password never equals the
                // typed text.
                if (pin.getText().toString().equals(password)) {
                    Toast.makeText(context, matchText, Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    Toast.makeText(context, mismatchText, Toast.LENGTH_SHORT).show();
                    pin.setText("");
                }
            }
        });
        findViewById(R.id.forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.passwor_match_or_not_number(context);
            }
        });
    }
}
