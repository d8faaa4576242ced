// Stand-in for AppCompat's AlertDialog (AppCompat is not served here):
// a platform AlertDialog with a small Builder.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Extends the platform AlertDialog, whereas AppCompat's AlertDialog extends AppCompatDialog and
 * uses its own layout. The dialogs shown here are therefore plain platform dialogs.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int messageRes;
        private int titleRes;
        private int iconRes;
        private boolean cancelable = true;
        private int positiveRes;
        private DialogInterface.OnClickListener positiveListener;
        private int negativeRes;
        private DialogInterface.OnClickListener negativeListener;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(int resId) {
            messageRes = resId;
            return this;
        }

        public Builder setTitle(int resId) {
            titleRes = resId;
            return this;
        }

        public Builder setIcon(int resId) {
            iconRes = resId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener l) {
            positiveRes = textRes;
            positiveListener = l;
            return this;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener l) {
            negativeRes = textRes;
            negativeListener = l;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public AlertDialog create() {
            AlertDialog d = new AlertDialog(context);
            // A resource id of 0 is skipped rather than looked up, so any builder field left unset
            // simply leaves that part out.
            if (messageRes != 0) {
                d.setMessage(context.getText(messageRes));
            }
            if (titleRes != 0) {
                d.setTitle(titleRes);
            }
            if (iconRes != 0) {
                d.setIcon(iconRes);
            }
            if (positiveRes != 0) {
                d.setButton(BUTTON_POSITIVE, context.getText(positiveRes), positiveListener);
            }
            if (negativeRes != 0) {
                d.setButton(BUTTON_NEGATIVE, context.getText(negativeRes), negativeListener);
            }
            if (view != null) {
                d.setView(view);
            }
            d.setCancelable(cancelable);
            return d;
        }
    }
}
