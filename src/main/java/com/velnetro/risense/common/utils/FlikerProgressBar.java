package com.velnetro.risense.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The download progress bar of the update screen; finished once it reaches its maximum.
 */
public class FlikerProgressBar extends ProgressBar {
    private boolean finished;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public boolean isFinish() {
        return finished || getProgress() >= getMax();
    }

    /** Shows the bar full and marks it finished. */
    public void finishLoad() {
        finished = true;
        setProgress(getMax());
    }
}
