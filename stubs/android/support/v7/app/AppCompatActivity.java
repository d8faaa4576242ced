// Stand-in for AppCompat's AppCompatActivity (AppCompat is not served here):
// places the content under a simple bar view whose "⋮" opens the options menu.
package android.support.v7.app;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppCompatActivity extends Activity {
    private LinearLayout barView;
    private TextView titleView;
    private ActionBar actionBar;

    /**
     * This method never returns null, because it builds a bar on demand. AppCompat instead returns
     * null when the theme has no action bar.
     */
    public ActionBar getSupportActionBar() {
        if (barView == null) {
            buildBar();
        }
        if (actionBar == null) {
            actionBar = new ActionBar(barView, titleView);
        }
        return actionBar;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Every content view is wrapped in a vertical LinearLayout with the bar on top and the content
     * weighted to fill the rest. The content's parent is therefore this layout, not AppCompat's
     * content frame.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (barView == null) {
            buildBar();
        } else if (barView.getParent() != null) {
            ((ViewGroup) barView.getParent()).removeView(barView);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(barView);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        root.addView(view, lp);
        super.setContentView(root);
    }

    private void buildBar() {
        barView = new LinearLayout(this);
        barView.setOrientation(LinearLayout.HORIZONTAL);
        barView.setGravity(Gravity.CENTER_VERTICAL);
        barView.setBackgroundColor(Color.parseColor("#6600cc"));
        int pad = dp(12);

        titleView = new TextView(this);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setText(getTitle());
        barView.addView(titleView, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView menu = new TextView(this);
        menu.setText("⋮");
        menu.setTextColor(Color.WHITE);
        menu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        menu.setPadding(pad, pad, pad, pad);
        // The bar's "⋮" calls openOptionsMenu, whereas AppCompat shows its own overflow menu.
        menu.setOnClickListener(v -> openOptionsMenu());
        barView.addView(menu, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }
}
