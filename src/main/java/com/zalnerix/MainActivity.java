/*
 * Lets the user choose a password by typing it twice, then moves on to the PIN lock screen. On a
 * submit tap, isValid checks that both fields are filled, that they match and that the entry is at
 * least four characters long. Only when all checks pass is the password saved in the private
 * preferences file named by Constants.CHECKINGP_PREF, together with the marker "NumberLock" under
 * Constants.CHECKING. ShowPinLockActivity is then opened with the DATA extra "GOING_FIRST", and
 * this screen closes.
 */
package com.zalnerix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valtelix.adapter.Constants;

import simodima.TheSecretDiaryforall.R;

public class MainActivity extends Activity {

    private Button btn_submit_mainactivity;

    private EditText choose_pasword_mainactivity;
    private EditText confirm_password_mainactivity;

    private SharedPreferences preferences;

    SharedPreferences.Editor editor;
    SharedPreferences.Editor edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_main);
        // setNavigationBarColor exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#6600cc"));
        }
        // init binds the views, so it must run before the listener is attached to
        // btn_submit_mainactivity.
        init();
        preferences = getSharedPreferences(Constants.CHECKINGP_PREF, MODE_PRIVATE);
        btn_submit_mainactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid()) {
                    editor = preferences.edit();
                    editor.putString(Constants.password, choose_pasword_mainactivity.getText().toString());
                    // commit writes synchronously, so the password is stored before the next
                    // activity starts.
                    editor.commit();

                    edit = preferences.edit();
                    // A second editor on the same file stores which lock type is in use.
                    edit.putString(Constants.CHECKING, "NumberLock").commit();
                    Utilities.LogValues("CHECKING MainActivity", "NumberLock");
                    Intent intent = new Intent(MainActivity.this, ShowPinLockActivity.class);
                    intent.putExtra("DATA", "GOING_FIRST");
                    startActivity(intent);

                    // Finishing keeps Back from returning to password setup.
                    finish();
                }

            }
        });

    }

    /**
     * The checks run in order and only the first failure shows a toast. For example, "12" typed in
     * both fields passes the empty and match checks but fails the length check. The length counts
     * characters, so non-digits are not rejected here.
     */
    protected boolean isValid() {
        boolean isvalid = false;

        if (choose_pasword_mainactivity.getText().toString().length() == 0 || confirm_password_mainactivity.getText().toString().length() == 0) {
            Toast toast = Toast.makeText(this, R.string.fillall, Toast.LENGTH_LONG);
            toast.show();

        } else {
            if (!choose_pasword_mainactivity.getText().toString().equals(confirm_password_mainactivity.getText().toString())) {
                Toast toast = Toast.makeText(this, R.string.pswdnw, Toast.LENGTH_LONG);

                toast.show();
            } else if (choose_pasword_mainactivity.getText().toString().length() < 4) {
                Toast toast = Toast.makeText(this, R.string.fourdigit, Toast.LENGTH_LONG);

                toast.show();
            } else {
                isvalid = true;
            }

        }
        return isvalid;
    }

    public void init() {
        choose_pasword_mainactivity = findViewById(R.id.choose_pasword_mainactivity);
        confirm_password_mainactivity = findViewById(R.id.confirm_password_mainactivity);
        btn_submit_mainactivity = findViewById(R.id.btn_submit_mainactivity);
    }
}
