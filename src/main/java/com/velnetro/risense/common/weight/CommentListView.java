/*
 * A vertical LinearLayout that rebuilds its children on each setDatas call, one TextView per
 * comment showing the user's name, a colon and the content.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.risense.presenter.adapter.CircleAdapter;

import java.util.List;

/**
 * The comments under a moment, one line each: the commenter's name, then the comment.
 */
public class CommentListView extends LinearLayout {
    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<CircleAdapter.CommentItem> datas) {
        // Old lines are cleared first, so a repeated call replaces the lines instead of appending,
        // and a null list leaves the view empty.
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (CircleAdapter.CommentItem item : datas) {
            TextView line = new TextView(getContext());
            line.setText(item.getUser().getName() + ": " + item.getContent());
            addView(line);
        }
    }
}
