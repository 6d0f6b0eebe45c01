/*
 * Shows a text folded to FOLDED_LINES lines, with a switch text below it that toggles between
 * folded and full. setExpand sets the line cap and the switch label together, a click on the
 * switch flips the flag and then tells the listener, and setText hides the switch when the text
 * fits.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text folded to a few lines with a "全文"/"收起" switch; the listener hears each change.
 */
public class ExpandTextView extends LinearLayout {

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    private static final int FOLDED_LINES = 6;
    private final TextView contentText;
    private final TextView switchText;
    private boolean expand;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        addView(contentText);
        switchText = new TextView(context);
        addView(switchText);
        switchText.setOnClickListener(v -> {
            setExpand(!expand);
            if (expandStatusListener != null) {
                // The listener gets the state after the flip, so true means the text is now open.
                expandStatusListener.statusChange(expand);
            }
        });
        // Starting folded makes the line cap and the switch label agree with expand being false
        // before any text arrives.
        setExpand(false);
    }

    public void setText(CharSequence text) {
        contentText.setText(text);
        // The line count is known only after layout, so the check is posted; 6 lines or fewer hide
        // the switch, 7 show it.
        contentText.post(() -> switchText.setVisibility(contentText.getLineCount() > FOLDED_LINES ? View.VISIBLE : View.GONE));
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        contentText.setMaxLines(expand ? Integer.MAX_VALUE : FOLDED_LINES);
        switchText.setText(expand ? "收起" : "全文");
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        this.expandStatusListener = listener;
    }
}
