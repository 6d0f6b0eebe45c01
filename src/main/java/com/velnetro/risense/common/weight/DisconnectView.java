/*
 * Builds a horizontal bar in code: a message line that takes all the width left over, and a retry
 * text at the end whose clicks are wired through setRefreshLis.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.risense.R;

/**
 * A "no network" bar with a retry button.
 */
public class DisconnectView extends LinearLayout {
    private final TextView refreshView;

    public DisconnectView(Context context) {
        this(context, null);
    }

    public DisconnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView message = new TextView(context);
        message.setText("网络连接失败，请检查网络设置");
        // Zero width with weight 1 gives the message every pixel the retry text leaves, so the
        // retry stays at the right end.
        addView(message, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        refreshView = new TextView(context);
        refreshView.setText("刷新");
        refreshView.setId(R.id.refresh); // the screens' onClick takes the retry by this id
        addView(refreshView);
    }

    /** What the retry button does. */
    public void setRefreshLis(View.OnClickListener listener) {
        refreshView.setOnClickListener(listener);
    }

    public void hideRefresh() {
        // GONE rather than INVISIBLE gives the retry's space back, so the message then spans the
        // whole bar.
        refreshView.setVisibility(GONE);
    }
}
