/*
 * Stacks children in a FrameLayout and moves the second one vertically: its translationY is the
 * full height when closed, just below the visible area, and 0 when open. onLayout parks a closed
 * page off-screen again after each layout, and move sets the translation, animated or at once,
 * then reports the status only when it changes.
 */
package com.velnetro.risense.common.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two pages over each other: the front page, and the details page (second child) that slides up
 * over it when opened and back down when closed. The listener hears each change.
 */
public class SlideDetailsLayout extends FrameLayout {

    public enum Status {
        OPEN,
        CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    /**
     * Length of a smooth move in milliseconds.
     */
    private static final long DURATION = 300;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;

    public SlideDetailsLayout(Context context) {
        super(context);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View details = getDetails();
        // Reapplied after each layout because the height may have changed; an open page is left
        // where it is.
        if (details != null && status == Status.CLOSE && details.getAnimation() == null) {
            details.setTranslationY(getHeight());
        }
    }

    private View getDetails() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public void smoothOpen(boolean smooth) {
        move(Status.OPEN, 0, smooth);
    }

    public void smoothClose(boolean smooth) {
        move(Status.CLOSE, getHeight(), smooth);
    }

    private void move(Status target, float translation, boolean smooth) {
        View details = getDetails();
        if (details != null) {
            if (smooth) {
                details.animate().translationY(translation).setDuration(DURATION).start();
            } else {
                details.setTranslationY(translation);
            }
        }
        // Repeated calls for the same status move the page again but do not notify, and the status
        // changes even when there is no second child.
        if (status != target) {
            status = target;
            if (listener != null) {
                listener.onStatusChanged(target);
            }
        }
    }
}
