// Stand-in for the emoji library's EmojiPopup (the served library cannot load here):
// a row of emoji added to the root view; a tap inserts the emoji at the cursor.
package com.vanniktech.emoji;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EmojiPopup {
    private static final String[] EMOJI = {
        "😀", "😂", "😍", "😢", "😎", "👍", "🎉", "❤"
    };

    private final View rootView;
    private final EmojiEditText editText;
    private final LinearLayout panel;

    EmojiPopup(View rootView, EmojiEditText editText) {
        this.rootView = rootView;
        this.editText = editText;
        Context context = rootView.getContext();
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setBackgroundColor(Color.parseColor("#EEEEEE"));
        for (String emoji : EMOJI) {
            TextView tv = new TextView(context);
            tv.setText(emoji);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            tv.setPadding(12, 12, 12, 12);
            tv.setClickable(true);
            tv.setOnClickListener(v -> insert(emoji));
            panel.addView(tv);
        }
    }

    private void insert(String emoji) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            text.append(emoji);
            editText.setSelection(text.length());
            return;
        }
        int from = Math.min(start, end);
        text.replace(from, Math.max(start, end), emoji);
        editText.setSelection(from + emoji.length());
    }

    /**
     * Adds the emoji row as a child of the root view, pinned to the bottom when the root is a
     * RelativeLayout. The library shows a popup window instead, while here the root must be a
     * ViewGroup and the row takes layout space.
     */
    public void toggle() {
        if (isShowing()) {
            dismiss();
            return;
        }
        ViewGroup root = (ViewGroup) rootView;
        if (root instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            root.addView(panel, lp);
        } else {
            root.addView(panel, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public boolean isShowing() {
        return panel.getParent() != null;
    }

    public void dismiss() {
        if (panel.getParent() != null) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
    }

    public static final class Builder {
        private final View rootView;

        private Builder(View rootView) {
            this.rootView = rootView;
        }

        public static Builder fromRootView(View rootView) {
            return new Builder(rootView);
        }

        public EmojiPopup build(EmojiEditText editText) {
            return new EmojiPopup(rootView, editText);
        }
    }
}
