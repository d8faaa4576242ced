// Stand-in for AppCompat's ActionBar (AppCompat is not served here):
// wraps the bar view that AppCompatActivity puts above the content.
package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * This class is concrete and backed by two plain views, while AppCompat's ActionBar is abstract.
 */
public class ActionBar {
    private final View barView;
    private final TextView titleView;

    ActionBar(View barView, TextView titleView) {
        this.barView = barView;
        this.titleView = titleView;
    }

    public void show() {
        barView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        barView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return barView.getVisibility() == View.VISIBLE;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setBackgroundDrawable(Drawable d) {
        barView.setBackground(d);
    }

    public void setElevation(float elevation) {
        barView.setElevation(elevation);
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        titleView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
