/*
 * Reuses MainActivity's choose and confirm fields and its isValid check, switches both fields to
 * hidden text entry and replaces the submit listener. A valid entry stores the chosen text under
 * CUSTOM_KEY_STRING and records "CustomLock" under CHECKING. It then opens Custom_Dialog with DATA
 * "GOING_FIRST" and finishes.
 */
package com.zalnerix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.valtelix.adapter.Constants;

import simodima.TheSecretDiaryforall.R;

/** Creates the own password: MainActivity's screen and checks, stored under CUSTOM_KEY. */
public class Custom_Lock_Activity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No layout is set here, so the views found below come from what super.onCreate set up; it
        // must run first.
        super.onCreate(savedInstanceState);
        final EditText choose = findViewById(R.id.choose_pasword_mainactivity);
        EditText confirm = findViewById(R.id.confirm_password_mainactivity);
        int textPassword = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        choose.setInputType(textPassword);
        confirm.setInputType(textPassword);
        // setOnClickListener replaces any listener the superclass put on the submit button.
        findViewById(R.id.btn_submit_mainactivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid()) {
                    // commit writes synchronously, so the password is stored before Custom_Dialog
                    // starts and reads it.
                    getSharedPreferences(Constants.CUSTOM_KEY, Context.MODE_PRIVATE).edit()
                            .putString(Constants.CUSTOM_KEY_STRING, choose.getText().toString()).commit();
                    getSharedPreferences(Constants.CHECKINGP_PREF, Context.MODE_PRIVATE).edit()
                            .putString(Constants.CHECKING, "CustomLock").commit();
                    Intent intent = new Intent(Custom_Lock_Activity.this, Custom_Dialog.class);
                    intent.putExtra("DATA", "GOING_FIRST");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
