/*
 * A ViewFlipper that builds one row view for each item, with an optional mark and a one-line
 * message, and turns rows every 3 seconds. startWithList replaces all rows and starts flipping
 * again. A tap on a row goes to the click listener with that row's index.
 */
package com.elvavik.widget.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows a list of items one line at a time, turning to the next every 3 seconds.
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, LinearLayout itemView);
    }

    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows the items from the first; they turn while there is more than one. */
    public void startWithList(List<? extends MarqueeItem> items) {
        // Stopping and clearing first lets the view be refilled again and again, with no rows or
        // running flips left from the last list.
        stopFlipping();
        removeAllViews();
        // Rows are added in list order, so each child's index equals its item's position.
        for (int i = 0; i < items.size(); i++) {
            addView(itemView(items.get(i), i));
        }
        // A single item stays still, and an empty list leaves the view blank.
        if (items.size() > 1) {
            startFlipping();
        }
    }

    private LinearLayout itemView(MarqueeItem item, final int position) {
        final LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        // TextUtils.isEmpty treats null and empty text alike, so either one leaves out the mark
        // and its 6 dp gap.
        if (!TextUtils.isEmpty(item.hotMark())) {
            TextView mark = new TextView(getContext());
            mark.setText(item.hotMark());
            mark.setPadding(0, 0, DensityUtil.dp2px(getContext(), 6), 0);
            row.addView(mark);
        }
        TextView message = new TextView(getContext());
        // One line with an end ellipsis keeps a long message from making the row taller.
        message.setSingleLine(true);
        message.setEllipsize(TextUtils.TruncateAt.END);
        message.setText(item.marqueeMessage());
        row.addView(message);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after startWithList still gets the
                // clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, row);
                }
            }
        });
        return row;
    }
}
