// Stand-in for the LDialogs library's CustomListDialog (not served here):
// a titled list dialog; tapping an item reports it and dismisses.
package uk.me.lewisdeane.ldialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class CustomListDialog extends Dialog {

    public interface ListClickListener {
        void onListItemSelected(int position, String[] values, String item);
    }

    private ListClickListener listClickListener;

    CustomListDialog(final Builder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final int textColor = b.darkTheme ? Color.WHITE : Color.BLACK;

        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.darkTheme ? Color.parseColor("#222222") : Color.WHITE);
        root.setLayoutDirection(b.rightToLeft ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        TextView title = new TextView(b.context);
        title.setText(b.title);
        title.setTextColor(b.titleColor != null ? Color.parseColor(b.titleColor) : textColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.titleTextSize);
        title.setGravity(gravity(b.titleAlignment));
        title.setPadding(32, 32, 32, 16);
        root.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(b.context);
        list.setAdapter(new ArrayAdapter<String>(b.context,
                android.R.layout.simple_list_item_1, b.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(b.itemColor != null ? Color.parseColor(b.itemColor) : textColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.itemTextSize);
                tv.setGravity(gravity(b.itemAlignment) | Gravity.CENTER_VERTICAL);
                return tv;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listClickListener != null) {
                listClickListener.onListItemSelected(position, b.items, b.items[position]);
            }
            dismiss();
        });
        root.addView(list, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private static int gravity(BaseDialog.Alignment a) {
        if (a == BaseDialog.Alignment.CENTER) {
            return Gravity.CENTER_HORIZONTAL;
        }
        return a == BaseDialog.Alignment.RIGHT ? Gravity.END : Gravity.START;
    }

    public void setListClickListener(ListClickListener l) {
        listClickListener = l;
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String[] items;
        private boolean darkTheme;
        private BaseDialog.Alignment titleAlignment = BaseDialog.Alignment.LEFT;
        private BaseDialog.Alignment itemAlignment = BaseDialog.Alignment.LEFT;
        private String titleColor;
        private String itemColor;
        private int titleTextSize = 22;
        private int itemTextSize = 18;
        private boolean rightToLeft;

        public Builder(Context context, String title, String[] items) {
            this.context = context;
            this.title = title;
            this.items = items;
        }

        public Builder darkTheme(boolean dark) {
            darkTheme = dark;
            return this;
        }

        public Builder titleAlignment(BaseDialog.Alignment a) {
            titleAlignment = a;
            return this;
        }

        public Builder itemAlignment(BaseDialog.Alignment a) {
            itemAlignment = a;
            return this;
        }

        public Builder titleColor(String hex) {
            titleColor = hex;
            return this;
        }

        public Builder itemColor(String hex) {
            itemColor = hex;
            return this;
        }

        public Builder titleTextSize(int sp) {
            titleTextSize = sp;
            return this;
        }

        public Builder itemTextSize(int sp) {
            itemTextSize = sp;
            return this;
        }

        public Builder rightToLeft(boolean rtl) {
            rightToLeft = rtl;
            return this;
        }

        public CustomListDialog build() {
            return new CustomListDialog(this);
        }
    }
}
