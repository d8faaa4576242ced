/*
 * Holds the SharedPreferences file names and keys that the app's screens share, plus three
 * near-identical recovery dialogs, one for each lock type. Each dialog shows the saved security
 * question and compares the typed answer, ignoring case. On a match it deletes that lock's stored
 * secret and opens the screen where a new one is set. The three differ only in which preference
 * file and key they clear and which activity they start, and all of them write the same static
 * flag_.
 */
package com.valtelix.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnerix.Custom_Lock_Activity;
import com.zalnerix.Lock_View;
import com.zalnerix.MainActivity;

import simodima.TheSecretDiaryforall.R;

public class Constants {

    /**
     * Name of the preference file that holds the saved pattern under KEY; SplashActivity reads it
     * and the pattern reset clears it.
     */
    public static String SAVED = "SAVED";
   public static String SAVED_RESET = "SAVED_RESET";
    /**
     * Shared by all three recovery methods: each sets it to false on entry and to the outcome when
     * Done is pressed, so it holds the result of the last answer given.
     */
    public static boolean flag_;
    public static String DATE="date";
    public static String DATA_TEXT_FONT="DATA_TEXT_FONT";
    public static String DATA_TEXT_COLOR="DATA_TEXT_COLOR";
    public static String SIZE_SEEKBAR="SIZE_SEEKBAR";
    public static String TEXT_COLOR="text_color";
    public static String DATA_TEXT_SIZE = "DATA_TEXT_SIZE";
    public static String FONT_TEXT="FONT_TEXT";
    public static String COLOR="color";
    public static String IMAGE_PATH="image_path";
    public static String GETDATA="getdata";
    /**
     * A key, not a file name: the pattern is stored under this key inside the SAVED file.
     */
    public static String KEY="my_prefrence";
   public static String password_text="password_text";
    public static String CHECKING="CHECKING";
    /**
     * File that holds the numeric PIN under the key "password".
     */
    public static String CHECKINGP_PREF="CHECKING_PREF";
    public static String CUSTOM_KEY="CUSTOM_KEY";
    public static String CUSTOM_KEY_STRING="CUSTOM_KEY_STRING";
    /**
     * Same string as PASSWORD, so ShowPinLockActivity (which reads password) and SplashActivity
     * (which reads PASSWORD) see the same entry.
     */
    public static String password="password";
    /**
     * File that holds the security question and its answer under the next two keys.
     */
    public static String SETQUESTIOANPREF="SETQUESTIOANPREF";
    public static String SETQUESTIONSTRING="SETQUESTIONSTRING";
    public static String SETQUESTIONSTRING_ANSWER="SETQUESTIONSTRING_ANSWER";
   public static String PASSWORD="password";


    /*************Asks the security question; a right answer resets the pattern lock******/
       public static boolean passwor_match_or_not(final Context context)
       {

           // The answer comes after this returns: until then the result is false, and flag_ takes the answer's.
           flag_=false;
           final Dialog dialog=new Dialog(context);
           dialog.setContentView(R.layout.check_question_dialog);
           TextView question =(TextView)dialog.findViewById(R.id.question);
           final EditText answer=(EditText)dialog.findViewById(R.id.answer);
           Button done=(Button)dialog.findViewById(R.id.donehere);
           SharedPreferences SetQuestionPreferneces=context.getSharedPreferences(SETQUESTIOANPREF,Context.MODE_PRIVATE);
           // Both entries default to "No" when unset, so with nothing saved the dialog shows "No"
           // and accepts "no" in any letter case.
           final  String answerfinal=SetQuestionPreferneces.getString(SETQUESTIONSTRING_ANSWER,"No");
           String questionfinal=SetQuestionPreferneces.getString(SETQUESTIONSTRING,"No");
           question.setText(questionfinal);
           done.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   String answer_by_user=answer.getText().toString();
                   // Case is ignored but spaces are not trimmed: "Paris" matches a stored "paris",
                   // while "paris " does not.
                   if(answer_by_user.equalsIgnoreCase(answerfinal))
                   {
                       SharedPreferences mySPrefs = context.getSharedPreferences(Constants.SAVED, Context.MODE_PRIVATE);
                       SharedPreferences.Editor editor = mySPrefs.edit();

                       // After removal, SplashActivity reads its default "null" for KEY, the same
                       // value sent below as GETDATA.
                       editor.remove(KEY);
                       editor.apply();
                       Intent I=new Intent(context, Lock_View.class);
                       // CLEAR_TOP: if Lock_View is already in the task, the activities above it
                       // are closed instead of another copy being stacked on top.
                       I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                       I.putExtra(Constants.GETDATA, "null");
                       context.startActivity(I);
                       flag_=true;
                       Toast.makeText(context, R.string.match,Toast.LENGTH_SHORT).show();

                   }
                   else
                   {
                       flag_=false;
                       Toast.makeText(context, R.string.matchans,Toast.LENGTH_SHORT).show();
                   }
                   // The dialog is dismissed on either outcome, so after a wrong answer the caller
                   // must open it again.
                   dialog.dismiss();
               }
           });
           dialog.show();
           return flag_;

       }
    /**********************for the custome Lock dialog******************/
    public static boolean passwor_match_or_not_custome(final Context context)
    {

        flag_=false;
        final Dialog dialog=new Dialog(context);
        dialog.setContentView(R.layout.check_question_dialog);
        TextView question =(TextView)dialog.findViewById(R.id.question);
        final EditText answer=(EditText)dialog.findViewById(R.id.answer);
        Button done=(Button)dialog.findViewById(R.id.donehere);
        SharedPreferences SetQuestionPreferneces=context.getSharedPreferences(SETQUESTIOANPREF,Context.MODE_PRIVATE);
        final  String answerfinal=SetQuestionPreferneces.getString(SETQUESTIONSTRING_ANSWER,"No");
        String questionfinal=SetQuestionPreferneces.getString(SETQUESTIONSTRING,"No");
        question.setText(questionfinal);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer_by_user=answer.getText().toString();
                if(answer_by_user.equalsIgnoreCase(answerfinal))
                {
                    // Clears the custom lock's secret; SplashActivity then reads its "1111"
                    // default and opens Custom_Lock_Activity for set-up instead of Custom_Dialog.
                    SharedPreferences mySPrefs = context.getSharedPreferences(Constants.CUSTOM_KEY, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySPrefs.edit();
                    editor.remove(CUSTOM_KEY_STRING);
                    editor.apply();
                    Intent I=new Intent(context, Custom_Lock_Activity.class);
                    I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    I.putExtra(Constants.GETDATA, "null");
                    context.startActivity(I);
                    flag_=true;
                    Toast.makeText(context, R.string.match,Toast.LENGTH_SHORT).show();

                }
                else
                {
                    flag_=false;
                    Toast.makeText(context, R.string.matchans,Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return flag_;

    }
   /*****for the number lock*****/
    public static boolean passwor_match_or_not_number(final Context context)
    {

        flag_=false;
        final Dialog dialog=new Dialog(context);
        dialog.setContentView(R.layout.check_question_dialog);
        TextView question =(TextView)dialog.findViewById(R.id.question);
        final EditText answer=(EditText)dialog.findViewById(R.id.answer);
        Button done=(Button)dialog.findViewById(R.id.donehere);
        SharedPreferences SetQuestionPreferneces=context.getSharedPreferences(SETQUESTIOANPREF,Context.MODE_PRIVATE);
        final  String answerfinal=SetQuestionPreferneces.getString(SETQUESTIONSTRING_ANSWER,"No");
        String questionfinal=SetQuestionPreferneces.getString(SETQUESTIONSTRING,"No");
        question.setText(questionfinal);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer_by_user=answer.getText().toString();
                if(answer_by_user.equalsIgnoreCase(answerfinal))
                {

                    SharedPreferences mySPrefs = context.getSharedPreferences(Constants.CHECKINGP_PREF, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySPrefs.edit();
                    // With PASSWORD gone, SplashActivity's NumberLock button reads the "1111"
                    // default and goes straight to MainActivity.
                    editor.remove(PASSWORD);
                    editor.apply();
                    Intent I=new Intent(context, MainActivity.class);
                    I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Same DATA / GOING_FIRST extra that ShowPinLockActivity checks before it
                    // shows its PIN dialog.
                    I.putExtra("DATA", "GOING_FIRST");
                    context.startActivity(I);
                    flag_=true;
                    Toast.makeText(context, R.string.match,Toast.LENGTH_SHORT).show();

                }
                else
                {
                    flag_=false;
                    Toast.makeText(context, R.string.matchans,Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return flag_;

    }

}
