/*
 * Joins the name of each liker's user into one comma-separated string and shows it; each setDatas
 * call replaces the whole text.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnetro.risense.presenter.adapter.CircleAdapter;

import java.util.List;

/**
 * The names of the people who liked a moment, on one line separated by commas.
 */
public class PraiseListView extends TextView {
    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDatas(List<CircleAdapter.FavortItem> datas) {
        StringBuilder text = new StringBuilder();
        if (datas != null) {
            for (CircleAdapter.FavortItem item : datas) {
                // A separator goes in only once something is written, so two names give "A, B"
                // with no leading comma; a null or empty list clears the text.
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(item.getUser().getName());
            }
        }
        setText(text);
    }
}
