/*
 * Start screen that offers three lock types. Each button checks whether that lock has a stored
 * secret and sends the user either to the screen that sets one or to the screen that asks for it.
 * The preference files and keys are the ones the recovery methods in Constants clear, so after a
 * reset the user goes through set-up again.
 */
package com.zalnerix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.valtelix.adapter.Constants;

import simodima.TheSecretDiaryforall.R;

public class SplashActivity extends Activity {
    private Button PatternLock;
    private Button NumberLock;
    private Button custom_lock;
    private SharedPreferences preferences;
    private SharedPreferences save_preferences;
    private String getsavedvalue;
    private SharedPreferences custom_prefences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        init();
        PatternLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing pattern reads as "null", which is passed on as GETDATA.
                getsavedvalue=save_preferences.getString(Constants.KEY,"null");
                // Logs only whether a pattern exists, never its value.
                Log.e("SAVED KEY==2",getsavedvalue.equals("null") ? "none" : "saved");
                Intent I=new Intent(SplashActivity.this, Lock_View.class);
                I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                I.putExtra(Constants.GETDATA,getsavedvalue );
                startActivity(I);
                // Only the pattern button finishes the splash screen; the other two leave it on
                // the back stack.
                finish();

            }
        });
        NumberLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // PASSWORD is the key "password", the same entry ShowPinLockActivity reads.
               String password_check= preferences.getString(Constants.PASSWORD,"1111");
               // "1111" is the default for a missing PIN, so this opens MainActivity to set one; a
               // saved PIN of "1111" takes the same path.
               if(password_check.equals("1111"))
               {
                   startActivity(new Intent(SplashActivity.this,MainActivity.class));
               }    
               else
               {
                   Intent i =new Intent(SplashActivity.this, ShowPinLockActivity.class);
                   // GOING_FIRST makes ShowPinLockActivity show its PIN dialog at once.
                   i.putExtra("DATA", "GOING_FIRST");
                   startActivity(i);
               }
            }
        });
       custom_lock.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Same rule for the custom lock: "1111" means nothing is saved and leads to set-up;
               // otherwise Custom_Dialog asks for the secret.
               String password_check_custome= custom_prefences.getString(Constants.CUSTOM_KEY_STRING,"1111");
               if(password_check_custome.equals("1111"))
               {
                   startActivity(new Intent(SplashActivity.this,Custom_Lock_Activity.class));
               }
               else
               {
                   Intent i =new Intent(SplashActivity.this, Custom_Dialog.class);
                   i.putExtra("DATA", "GOING_FIRST");
                   startActivity(i);
               }
           }
       });
    }
    private void init() {
        // Three files: CHECKINGP_PREF for the PIN, SAVED for the pattern, and CUSTOM_KEY for the
        // custom lock.
        preferences=getSharedPreferences(Constants.CHECKINGP_PREF, Context.MODE_PRIVATE);
        save_preferences=getSharedPreferences(Constants.SAVED,Context.MODE_PRIVATE);
       custom_prefences=getSharedPreferences(Constants.CUSTOM_KEY,Context.MODE_PRIVATE);
        custom_lock = (Button) findViewById(R.id.custom_lock);
        NumberLock = (Button) findViewById(R.id.NumberLock);
        PatternLock = (Button) findViewById(R.id.PatternLock);
    }

}
