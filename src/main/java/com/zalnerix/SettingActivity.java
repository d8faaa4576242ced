/*
 * Runs the diary's settings screen, where the user changes the password for the saved lock type,
 * picks the text colour, size and font, sets a security question, and copies the diary database to
 * or from app-specific external storage. Each choice is written at once with commit into its own
 * SharedPreferences file. onCreate calls init before reading the ad flag, because init opens that
 * preferences file and wires the buttons. setPaintDialog builds the colour picker once, so the
 * click handler only has to show it. onClick sends each button to its dialog; backup and restore
 * first pass through a storage permission request.
 */
package com.zalnerix;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.valtelix.adapter.ActivityManagePermission;
import com.valtelix.adapter.Constants;
import com.valtelix.adapter.PermissionResult;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.codechimp.apprater.AppRater;

import simodima.TheSecretDiaryforall.R;

import uk.me.lewisdeane.ldialogs.BaseDialog;
import uk.me.lewisdeane.ldialogs.CustomListDialog;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Extends ActivityManagePermission to get askCompactPermission, and acts as the one click listener
 * for all eight settings buttons, choosing the action by view id.
 */
public class SettingActivity extends ActivityManagePermission implements View.OnClickListener {

    private Button change_password_new, create_backup, restore;
    private EditText old_password_new, new_password_new, conifirm_password_new, old_password_new1,
            new_password_new1, conifirm_password_new1;
    /**
     * Set to this activity in init and used as the context for the validation toasts in isValid
     * and isValid1.
     */
    private Context ctx;
    /**
     * Holds the last text size written by the slider, after clamping to at least 20.
     */
    private int prog;
    private Button set_question, textsize_new, choose_diary_page_new, textcolor_new, textfont_new;
    private ActionBar bar;
    private Banner banner;
    private SharedPreferences Prefernce_seekBaar, custom_prefences;
    private SharedPreferences.Editor custom_editor, editor_textsize;
    /**
     * init sets editor to the lock preferences editor, but picking a font reassigns it to the font
     * preferences editor. Every write first takes a fresh edit() from the file it targets, so the
     * reused field never writes into the wrong file.
     */
    private SharedPreferences.Editor editor, editorecolor, setquestioneditor;
    private SharedPreferences pref, preferencess, preferences, my_prefrence_textcolor,
            preferences_check_lock, SetQuestionPreferneces, preferences_ads;
    /**
     * The colour picker is built once in setPaintDialog during onCreate; the textcolor button only
     * calls show on it.
     */
    private AmbilWarnaDialog dialog;
    /**
     * Has exactly nine slots, matching the positions 0 to 8 that the font listener handles.
     */
    private String[] fontNames = new String[9];
    private CustomListDialog.Builder builder;
    private CustomListDialog customListDialog;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Starts the ad SDK before the banner view is looked up and shown or hidden.
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);

        setContentView(R.layout.activity_setting);
        // == bacground color of navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The navigation bar colour API exists only from Lollipop on, hence the version guard.
            getWindow().setNavigationBarColor(Color.parseColor("#6600cc"));
        }
        // ==self actionbar
        getSupportActionBar().setTitle("Setting");
        // ===Call inti funtion==
        init();

        // The banner is declared in activity_setting, so this lookup only works after
        // setContentView.
        banner = (Banner) findViewById(R.id.startAppBanner);

        // preferences_ads is opened in init, so this read would hit a null field if init had not
        // run yet. A missing key reads as "false".
        String ajay = preferences_ads.getString("forrobin", "false");
        Log.e("robin bann", ajay);

        // Only the exact string "true" shows the banner. Any other value, including the default,
        // hides it and triggers the rating prompt instead.
        if (ajay.equals("true")) {

            banner.showBanner();
        } else {
            // The rating-prompt library is told about the launch only when no banner is shown.
            AppRater.app_launched(this);
            banner.hideBanner();

        }

        /**
         * Color Picker -
         *
         */

        setPaintDialog();
    }

    // == function(inti)
    private void init() {

        // bacground color of self actionbar
        bar = getSupportActionBar();
        // Uses the same purple as the navigation bar set in onCreate.
        bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6600cc")));


        // // find input

        change_password_new = (Button) findViewById(R.id.change_password_new);
        textcolor_new = (Button) findViewById(R.id.textcolor_new);
        choose_diary_page_new = (Button) findViewById(R.id.choose_diary_page_new);
        textfont_new = (Button) findViewById(R.id.textfont_new);
        create_backup = (Button) findViewById(R.id.create_backup);
        textsize_new = (Button) findViewById(R.id.textsize_new);
        restore = (Button) findViewById(R.id.restore);
        // Opened here so onCreate can read the ad flag right after init returns.
        preferences_ads = getSharedPreferences("add_key", MODE_PRIVATE);
        preferencess = getSharedPreferences(Constants.DATA_TEXT_FONT, MODE_PRIVATE);
        my_prefrence_textcolor = getSharedPreferences(Constants.DATA_TEXT_COLOR, MODE_PRIVATE);
        Prefernce_seekBaar = getSharedPreferences(Constants.DATA_TEXT_SIZE, MODE_PRIVATE);
        preferences = getSharedPreferences(Constants.CHECKINGP_PREF, MODE_PRIVATE);
        pref = getSharedPreferences(Constants.SAVED, MODE_PRIVATE);
        custom_prefences = getSharedPreferences(Constants.CUSTOM_KEY, MODE_PRIVATE);
        SetQuestionPreferneces = getSharedPreferences(Constants.SETQUESTIOANPREF, MODE_PRIVATE);
        set_question = (Button) findViewById(R.id.set_question);

        ctx = this;
        // This editor targets the lock preferences file, the same file that holds the lock type
        // and the number password.
        editor = preferences.edit();
        editor_textsize = Prefernce_seekBaar.edit();
        editorecolor = my_prefrence_textcolor.edit();


        // Listeners are registered last, so onClick never runs before the preferences and editors
        // above are assigned.
        change_password_new.setOnClickListener(this);
        textcolor_new.setOnClickListener(this);
        choose_diary_page_new.setOnClickListener(this);
        textfont_new.setOnClickListener(this);
        textsize_new.setOnClickListener(this);
        set_question.setOnClickListener(this);
        create_backup.setOnClickListener(this);
        restore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.change_password_new:
                // Reopens the lock preferences file to read which lock type is active. The default
                // is the text "null", which matches no branch, so the click does nothing when no
                // lock type is saved.
                preferences_check_lock = this.getSharedPreferences(Constants.CHECKINGP_PREF,
                        MODE_PRIVATE);
                String checkLockvalue = preferences_check_lock.getString(Constants.CHECKING, "null");
                if (checkLockvalue.equals("NumberLock")) {
                    dialogPassword();
                    Log.e("NumberLock LOCK HSI", "NumberLock");
                } else if (checkLockvalue.equals("PatternLock")) {
                    String oldpass = pref.getString(Constants.KEY, "null");
                    Utilities.LogValues("SettingActivity_onOptionItemSelected",
                            "old password loaded");
                    // Changing a pattern lock is handed entirely to PatternLockDialog.
                    new PatternLockDialog(this, null, 2).show();
                } else if (checkLockvalue.equals("CustomLock")) {
                    Custom_dialogPassword2();
                    Log.e("CUSTOM LOCK HSI", "CUSTOM");
                }
                break;

            case R.id.choose_diary_page_new:
                Intent i = new Intent(SettingActivity.this, ViewPager_Activity.class);
                startActivity(i);
                break;

            case R.id.textcolor_new:
                // Shows the picker built in setPaintDialog; its onOk callback stores the chosen
                // colour.
                dialog.show();
                break;

            case R.id.textsize_new:
                ShowSeekBarDialog();
                break;
            case R.id.textfont_new:
                NewFontDialog();
                break;

            case R.id.set_question:
                SetQuestionDIalog();
                break;

            case R.id.create_backup:
                // The backup copies the database only from the granted callback. A denial ends
                // silently.
                askCompactPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        new PermissionResult() {

                            @Override
                            public void permissionGranted() {
                                exportDB();

                            }

                            @Override
                            public void permissionDenied() {

                            }
                        });


                break;

            case R.id.restore:
                // Restore needs read access and likewise runs importDB only from the granted
                // callback.
                askCompactPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        new PermissionResult() {

                            @Override
                            public void permissionGranted() {

                                importDB();

                            }

                            @Override
                            public void permissionDenied() {

                            }
                        });
                break;
        }
    }

    // ===================================new Font Dialog=================
    private void NewFontDialog() {

        // set Font Names to Array=fontNames

        fontNames[0] = "She Always Font";
        // The order of these names must match the if chain in the listener. Reordering only one
        // side would store the wrong font key for a tapped name.
        fontNames[1] = "AlexBrush Font";
        fontNames[2] = "nation Font";
        fontNames[3] = "DroidSerif Font";
        fontNames[4] = "Paranoid Font";
        fontNames[5] = "Wolf Regular Font";
        fontNames[6] = "Dark Roast Font";
        fontNames[7] = "Expedition Font";
        fontNames[8] = "Chasing Amber Font";

        // The builder gets the array by reference, so the names must be filled in before this
        // call.
        builder = new CustomListDialog.Builder(this, "Choose Your Fonts", fontNames);
        builder.darkTheme(true);
        builder.titleAlignment(BaseDialog.Alignment.CENTER);
        builder.itemAlignment(BaseDialog.Alignment.CENTER);
        builder.titleColor("#FF0000");
        builder.itemColor("#ffffff");
        builder.titleTextSize(20);
        builder.itemTextSize(18);
        builder.rightToLeft(false);
        customListDialog = builder.build();
        customListDialog.show();

        // The listener is attached after show, which works because a selection can only come from
        // a later tap.
        customListDialog.setListClickListener(new CustomListDialog.ListClickListener() {
            @Override
            public void onListItemSelected(int position, String[] values, String item) {

                // Each position stores a font key string under FONT_TEXT. For example, tapping
                // "DroidSerif Font" at position 3 commits "Droid_". A position outside 0 to 8
                // writes nothing.
                if (position == 0) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "SheAlways");
                    editor.commit();
                }
                if (position == 1) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "Alex_");
                    editor.commit();
                }
                if (position == 2) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "Android_");
                    editor.commit();
                }
                if (position == 3) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "Droid_");
                    editor.commit();
                }
                if (position == 4) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "Paranoid");
                    editor.commit();
                }
                if (position == 5) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "new_one");
                    editor.commit();
                }
                if (position == 6) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "new_two");
                    editor.commit();
                }
                if (position == 7) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "new_three");
                    editor.commit();
                }
                if (position == 8) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "new_four");
                    editor.commit();
                }
            }
        });

    }
    // ===================================END===========================

    private void exportDB() {

        try {
            // The backup lives in the app-specific external files directory, not in a shared
            // public folder.
            File sd = getExternalFilesDir(null);
            // Resolves the on-disk path of the database named diary.db.
            File currentDB = getDatabasePath("diary.db");
            Log.e("PATH==", currentDB.getPath());
            String backupDBPath = "/backup_sd";
            // The backup is one fixed file, backup_sd, so each export overwrites the previous one.
            File backupDB = new File(sd, backupDBPath);

            // Try-with-resources closes both channels even when the copy throws. Opening the
            // output stream truncates any old backup first.
            try (FileChannel src = new FileInputStream(currentDB).getChannel();
                 FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                // Copies src.size() bytes, starting at position 0 of the destination, from the
                // live database file into the backup.
                dst.transferFrom(src, 0, src.size());
            }

            // runOnUiThread shows the toast on the main thread and runs at once if the caller is
            // already on it.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "Backup Successful!",
                            Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {

            // Any exception, such as a missing database file, ends up here as a generic failure
            // toast.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "Backup Failed!", Toast.LENGTH_SHORT)
                            .show();
                }
            });
        }

    }

    private void importDB() {

        try {
            File sd = getExternalFilesDir(null);

            // The copy runs only when the directory is writable. Otherwise the method returns
            // without any toast.
            if (sd.canWrite()) {
                String backupDBPath = "/backup_sd";
                // The names are reversed from exportDB. Here backupDB is the live database that
                // gets overwritten, and currentDB is the backup being read.
                File backupDB = getDatabasePath("diary.db");
                File currentDB = new File(sd, backupDBPath);

                // Resources open in order, so a missing backup makes the input stream throw before
                // the output stream opens. The live database is truncated only once the source
                // exists.
                try (FileChannel src = new FileInputStream(currentDB).getChannel();
                     FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                    dst.transferFrom(src, 0, src.size());
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Import Successful!",
                                Toast.LENGTH_SHORT).show();
                    }
                });


            }
        } catch (Exception e) {

            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "Import Failed!", Toast.LENGTH_SHORT)
                            .show();
                }
            });
        }
    }

    private void SetQuestionDIalog() {

        // This local dialog shadows the colour picker field of the same name inside this method.
        final Dialog dialog = new Dialog(SettingActivity.this);
        dialog.setContentView(R.layout.question_dialog);

        // The six question strings appear in the spinner in this order.
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.nickname));
        list.add(getString(R.string.colagename));
        list.add(getString(R.string.favouritecolor));
        list.add(getString(R.string.bornon));
        list.add(getString(R.string.bestfrind));
        list.add(getString(R.string.firstcrush));

        final Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
        final EditText Answer_edittext = (EditText) dialog.findViewById(R.id.answer_editText);
        Button done = (Button) dialog.findViewById(R.id.done);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // select dafault diaglog message
        spinner.setSelection(adapter.getPosition(getString(R.string.nickname)));

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String answer = Answer_edittext.getText().toString();
                // Only a completely empty answer is rejected. Whitespace-only text passes and is
                // stored.
                if (answer.equals("")) {
                    Toast.makeText(getApplicationContext(), R.string.fillallfield,
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Stores the question's displayed text, not its index, together with the
                    // answer in the question preferences.
                    String question = spinner.getSelectedItem().toString();
                    Log.e("question", question);
                    setquestioneditor = SetQuestionPreferneces.edit();
                    setquestioneditor.putString(Constants.SETQUESTIONSTRING, question);
                    setquestioneditor.putString(Constants.SETQUESTIONSTRING_ANSWER, answer);
                    // commit writes synchronously, so the values are on disk before the dialog
                    // closes.
                    setquestioneditor.commit();
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    private void setPaintDialog() {

        // The picker always opens at black rather than at the saved colour, because it is built
        // once with this fixed start value.
        dialog = new AmbilWarnaDialog(this, Color.BLACK, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {


            }

            @Override
            public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {

                // Saves the picked colour as a packed int under TEXT_COLOR. Cancel leaves the
                // stored colour unchanged.
                editorecolor.putInt(Constants.TEXT_COLOR, color);
                editorecolor.commit();
            }


        });

    }


    @SuppressWarnings("unused")
    private void dialogPassword() {

        // The three fields are assigned here because isValid reads them. isValid must only run
        // after this inflation.
        View view = getLayoutInflater().inflate(R.layout.change_password, null);
        old_password_new = (EditText) view.findViewById(R.id.old_password_new);
        new_password_new = (EditText) view.findViewById(R.id.new_password_new);
        conifirm_password_new = (EditText) view.findViewById(R.id.confirm_password_new);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog message and other properties
        alertDialogBuilder.setMessage(R.string.ChangePassword).setCancelable(false)
                .setPositiveButton(R.string.Submit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // When validation fails, isValid has already shown the reason. The
                        // AlertDialog button still closes the dialog, so the user has to open it
                        // again.
                        if (isValid()) {
                            editor = preferences.edit();
                            // The new number password goes under PASSWORD in the lock preferences
                            // file, the same key that isValid compares the old password against.
                            editor.putString(Constants.PASSWORD, new_password_new.getText()
                                    .toString());
                            editor.commit();
                            dialog.cancel();
                            Toast.makeText(SettingActivity.this,
                                    getResources().getString(R.string.pswdchng)
                                            + new_password_new.getText().toString(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).setView(view);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @SuppressWarnings("unused")
    private void Custom_dialogPassword2() {
        // Follows the same flow as dialogPassword but uses its own layout and fields, and is
        // checked by isValid1.
        View view = getLayoutInflater().inflate(R.layout.changepassword_two, null);
        old_password_new1 = (EditText) view.findViewById(R.id.old_password_new1);
        new_password_new1 = (EditText) view.findViewById(R.id.new_password_new1);
        conifirm_password_new1 = (EditText) view.findViewById(R.id.confirm_password_new1);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog message and other properties
        alertDialogBuilder.setMessage(R.string.ChangePassword).setCancelable(false)
                .setPositiveButton(R.string.Submit, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (isValid1()) {
                            Log.e("CUSTOM flag 2", "==2");
                            custom_editor = custom_prefences.edit();
                            // The custom password is stored under CUSTOM_KEY_STRING in the custom
                            // preferences file, which isValid1 reads for the old-password check.
                            custom_editor.putString(Constants.CUSTOM_KEY_STRING, new_password_new1
                                    .getText().toString());
                            custom_editor.commit();
                            dialog.cancel();
                            Toast.makeText(
                                    SettingActivity.this,
                                    "" + getResources().getString(R.string.pswdchng) + "=="
                                            + new_password_new1.getText().toString(),
                                    Toast.LENGTH_LONG).show();

                        }
                    }
                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).setView(view);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    // =============ShowSeekBarDialog=============
    public void ShowSeekBarDialog() {

        // Creating AlertDialog obj for popup window
        AlertDialog.Builder popDialog = new AlertDialog.Builder(this);
        // The slider itself is the dialog's only content. There is no OK button, so values are
        // saved as the slider moves.
        SeekBar seek = new SeekBar(this);

        // The slider range is 0 to 50, but values under 20 are clamped on save, so stored sizes
        // fall between 20 and 50.
        seek.setMax(50);
        // Key and D-pad presses move the slider in steps of 2.
        seek.setKeyProgressIncrement(2);

        // A size of 20 is assumed when none has been saved yet.
        int getsize = Prefernce_seekBaar.getInt(Constants.SIZE_SEEKBAR, 20);

        seek.setProgress(getsize);
        popDialog.setIcon(android.R.drawable.btn_star_big_on);
        popDialog.setTitle(R.string.textsze);
        popDialog.setView(seek);

        // The listener is attached after setProgress, so prefilling the saved size does not
        // trigger a write.
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Each change commits at once, so whatever value the slider shows when the dialog is
            // dismissed stays saved.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // text size never goes below 20
                if (progress < 20) {
                    // For example, dragging to 12 stores 20, while dragging to 35 stores 35.
                    prog = 20;
                } else {
                    prog = progress;
                }
                editor_textsize.putInt(Constants.SIZE_SEEKBAR, prog);
                editor_textsize.commit();
            }
        });
        AlertDialog alert = popDialog.create();
        alert.show();
    }
    // =====end of dialog=========

    // ==================================IS_Valid_password=============

    protected boolean isValid() {

        // Checks run in order, and the first failure shows its toast and falls through to return
        // false. Any empty field is reported before the other checks.
        if ((old_password_new.getText().toString().length() == 0)
                || (new_password_new.getText().toString().length() == 0)
                || (conifirm_password_new.getText().toString().length() == 0)) {

            Toast.makeText(ctx, getResources().getString(R.string.fillall), Toast.LENGTH_LONG)
                    .show();
        } else if (!old_password_new.getText().toString()
                .equals(preferences.getString(Constants.PASSWORD, "1234"))) {

            // The old password must equal the saved number password. When none is saved, it is
            // compared to a fixed default instead.
            Toast.makeText(ctx, getResources().getString(R.string.oldnotmatch), Toast.LENGTH_LONG)
                    .show();
        } else if (new_password_new.getText().toString().length() < 4) {
            // A new password shorter than four characters, such as "123", is rejected.
            Toast.makeText(ctx, getResources().getString(R.string.fourdigit), Toast.LENGTH_LONG)
                    .show();
        } else if (!new_password_new.getText().toString()
                .equals(conifirm_password_new.getText().toString())) {
            // The new password and its confirmation must match exactly, character for character.
            Toast.makeText(ctx, getResources().getString(R.string.pswdnw), Toast.LENGTH_LONG)
                    .show();
        } else {
            // Reached only when every check above has passed.
            return true;

        }
        return false;

    }

    /**
     * Mirrors isValid over the custom-lock fields, comparing the old password against
     * CUSTOM_KEY_STRING with the same fixed default.
     */
    protected boolean isValid1() {

        if ((old_password_new1.getText().toString().length() == 0)
                || (new_password_new1.getText().toString().length() == 0)
                || (conifirm_password_new1.getText().toString().length() == 0)) {

            Toast.makeText(ctx, getResources().getString(R.string.fillall), Toast.LENGTH_LONG)
                    .show();
        } else if (!old_password_new1.getText().toString()
                .equals(custom_prefences.getString(Constants.CUSTOM_KEY_STRING, "1234"))) {

            // Fails when the typed old password differs from the stored custom password, or from
            // the default when none is stored.
            Toast.makeText(ctx, getResources().getString(R.string.oldnotmatch), Toast.LENGTH_LONG)
                    .show();
        } else if (new_password_new1.getText().toString().length() < 4) {
            // Uses the same four-character minimum as the number lock.
            Toast.makeText(ctx, getResources().getString(R.string.fourdigit), Toast.LENGTH_LONG)
                    .show();
        } else if (!new_password_new1.getText().toString()
                .equals(conifirm_password_new1.getText().toString())) {
            Toast.makeText(ctx, getResources().getString(R.string.pswdnw), Toast.LENGTH_LONG)
                    .show();
        } else {
            // Returns true only when all four checks pass, which lets Custom_dialogPassword2 save
            // the new password.
            return true;

        }
        return false;

    }

}
