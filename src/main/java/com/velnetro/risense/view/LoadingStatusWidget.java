/*
 * A vertical, centred pair of a spinner and one message line that swap places. showLoading shows
 * the spinner alone. Each message method hides the spinner, shows its fixed text and makes a tap
 * run the listener it was given.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The body of an error page: a spinner while loading, or a message that retries when tapped
 * (load failed, or nothing found).
 */
public class LoadingStatusWidget extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;

    public LoadingStatusWidget(Context context) {
        this(context, null);
    }

    public LoadingStatusWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView);
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        messageView.setVisibility(GONE);
        // Clears the listener an earlier message set, so a tap cannot run it while the spinner
        // shows; the next message sets its own.
        messageView.setOnClickListener(null);
    }

    public void showRetry(OnClickListener retryEvent) {
        showMessage("加载失败，点击重试", retryEvent);
    }

    public void showEmpty(OnClickListener retryEvent) {
        showMessage("暂无数据，点击刷新", retryEvent);
    }

    public void showNoPermission(OnClickListener event) {
        showMessage("需要定位权限，点击开启", event);
    }

    /**
     * Shared by the three message states. A null event leaves the message shown with no action on
     * tap.
     */
    private void showMessage(String text, OnClickListener event) {
        progressBar.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        messageView.setText(text);
        messageView.setOnClickListener(event);
    }
}
