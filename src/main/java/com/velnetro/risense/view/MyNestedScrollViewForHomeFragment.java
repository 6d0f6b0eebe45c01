/*
 * Tracks the vertical drag direction of each gesture. At the top or bottom edge, it declines to
 * intercept moves that its listener says the app bar should handle, and it forwards scroll changes
 * to the same listener. dispatchTouchEvent updates the direction flags before handing the event
 * on, so onInterceptTouchEvent, reached through the superclass dispatch, sees the current
 * direction.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velnetro.risense.common.weight.MyNestedScrollView;

public class MyNestedScrollViewForHomeFragment extends MyNestedScrollView {

    /**
     * Set by the host to report the app bar state and to receive scroll positions; none of its
     * methods are called while no listener is set.
     */
    public interface OnScrollStatusChangeListener {
        boolean isAppBarExpanded();
        boolean isAppBarCollapsed();
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private static final String TAG = MyNestedScrollViewForHomeFragment.class.getName();
    private boolean draggingUp = false;
    private boolean draggingDown = false;
    private float lastTouchY = 0;
    private OnScrollStatusChangeListener scrollListener = null;

    public MyNestedScrollViewForHomeFragment(@NonNull Context context) {
        super(context);
    }

    public MyNestedScrollViewForHomeFragment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollViewForHomeFragment(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 是否滚动到底部
     * @return true 是, 否则 false
     */
    public boolean isAtBottom() {
        // Needs a first child. With a child 2000 px tall inside an 800 px view, the bottom is
        // reached once scrollY is 1200 or more.
        return getScrollY() >= (getChildAt(0).getMeasuredHeight() - getMeasuredHeight());
    }

    /**
     * 是否滚动到顶部
     * @return true 是， 否则 false
     */
    public boolean isAtTop() {
        return getScrollY() == 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Direction is measured against this press point, not the previous move. Pressing
                // at y 500 and moving to 480 marks dragging up; staying at 500 leaves both flags
                // unchanged.
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() < lastTouchY){
                    draggingDown = false;
                    draggingUp = true;
                } else if (ev.getY() > lastTouchY){
                    draggingDown = true;
                    draggingUp = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Both flags reset when a gesture ends, so the next gesture's edge checks start
                // with no direction.
                draggingDown = false;
                draggingUp = false;
                break;
            case MotionEvent.ACTION_UP:
                draggingDown = false;
                draggingUp = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        if (intercept){
            // At the bottom and dragging up, the gesture is left to children while the listener
            // reports the app bar collapsed.
            if (isAtBottom() && draggingUp) {
                if (scrollListener != null && scrollListener.isAppBarCollapsed()){
                    return false;
                }
            }
            // At the top and dragging down, the gesture is left to children while the listener
            // reports the app bar expanded.
            if (isAtTop() && draggingDown) {
                if (scrollListener != null && scrollListener.isAppBarExpanded()){
                    return false;
                }
            }
            // A press is not intercepted even when the superclass would intercept it, so the
            // children still receive the start of each gesture.
            if (ev.getAction() == MotionEvent.ACTION_DOWN){
                return false;
            }
        }
        return intercept;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null){
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollStatusChangeListener(OnScrollStatusChangeListener listener){
        this.scrollListener = listener;
    }
}
