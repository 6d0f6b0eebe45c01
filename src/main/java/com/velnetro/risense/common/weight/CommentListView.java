package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The comments under a moment, one line each.
 */
public class CommentListView extends LinearLayout {
    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<?> datas) {
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (Object item : datas) {
            TextView line = new TextView(getContext());
            line.setText(String.valueOf(item));
            addView(line);
        }
    }
}
