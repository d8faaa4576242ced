/*
 * Shows a full-screen dialog where a lock pattern is drawn and confirmed. If the constructor gets
 * a null password, the first drawing is kept as the candidate and the user is asked to draw it
 * again. Otherwise the first drawing is compared with the given password. On a match, the value is
 * stored under both Constants.KEY and Constants.password_text in the Constants.SAVED preferences
 * file, Lock_View may be opened depending on passValue, and the dialog closes. A mismatch only
 * clears the grid. openApp is a separate helper that launches another installed package.
 */
package com.zalnerix;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.TextView;
import android.widget.Toast;

import com.valtelix.adapter.Constants;

import java.util.List;

import simodima.TheSecretDiaryforall.R;

public class PatternLockDialog extends Dialog {

    private MaterialLockView materialLockView;
    private TextView textView;
    private SharedPreferences preferences;
    /**
     * Null means no first pattern has been captured yet.
     */
    private String pattern_value = null;
    /**
     * When passvalue is 0 or 2, a match opens Lock_View, and 2 also shows a toast. Any other value
     * only dismisses.
     */
    private int passvalue;

    public PatternLockDialog(final Context context, String password, final int passValue) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.pattern_value = password;
        this.preferences = context.getSharedPreferences(Constants.SAVED, Context.MODE_PRIVATE);
        setContentView(R.layout.layout_pattern_dialog);
        textView = findViewById(R.id.text);
        // Stops touches outside the dialog from closing it before a pattern is saved.
        setCanceledOnTouchOutside(false);
        this.passvalue = passValue;
        materialLockView = findViewById(R.id.pattern1);
        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String value) {
                super.onPatternDetected(pattern, value);
                if (pattern_value == null) {
                    // first entry: remember it and ask for confirmation
                    pattern_value = value;
                    textView.setText("Confirm Pattern");
                    // Clears the grid so the confirmation drawing starts empty.
                    materialLockView.clearPattern();
                } else {
                    // Drawing "A" and then "B" fails this check, and pattern_value stays "A".
                    if (pattern_value.equals(value)) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(Constants.KEY, value);
                        editor.putString(Constants.password_text, value);

                        // commit writes synchronously, so Lock_View can read the stored values as
                        // soon as it starts.
                        editor.commit();

                        if (passvalue == 0) {
                            Intent intent = new Intent(context, Lock_View.class);
                            intent.putExtra("DATA", "GOING_THIRD");
                            context.startActivity(intent);

                            Utilities.LogValues("PatternLockDialog_onCreate", "Password created");

                        } else if (passvalue == 2) {
                            Intent intent = new Intent(context, Lock_View.class);
                            intent.putExtra("DATA", "GOING_THIRD");
                            context.startActivity(intent);

                            Toast.makeText(context, "Password Changed", Toast.LENGTH_LONG).show();
                        }

                        // Runs for every matching pattern, whatever passvalue is.
                        dismiss();
                    } else {
                        Utilities.LogValues("PatternLockDialog_onCreate", "Pattern Note matched,Try again");
                        // pattern_value is kept, so the retry must match the first drawing.
                        materialLockView.clearPattern();
                    }

                }

            }
        });
    }


    public void openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            // Returns null when the package has no launchable activity. The null then causes an
            // exception at addFlags, which is caught and printed.
            Intent intent = manager.getLaunchIntentForPackage(packageName);
            // Needed because the context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
