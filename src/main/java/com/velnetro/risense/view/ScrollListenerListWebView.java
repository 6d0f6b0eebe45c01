/*
 * A scroll container that shares vertical drags with an embedded SlideWebView. Once a drag passes
 * the touch slop, the container takes the gesture if it can still scroll itself, or if the web
 * view has reached its edge in the drag direction; otherwise the web view keeps scrolling. With no
 * target web view set, every drag past the slop is taken. resetToTop returns both the container
 * and the web view to the top.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.velnetro.risense.common.weight.SlideWebView;

public class ScrollListenerListWebView extends ScrollListenerListView {
    // 记录目标WebView实例
    private SlideWebView webView;
    // 滑动阈值
    private float touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    /**
     * Only the vertical distance from the down point drives the interception decisions.
     */
    private float downX = 0;

    private float downY = 0;

    private boolean isDraggingDown = false; // 滑动方向


    public ScrollListenerListWebView(Context context) {
        super(context);
    }

    public ScrollListenerListWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerListWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 将滚动容器平滑滚动到顶部，并将目标WebView滚动到顶部。
     */
    public void resetToTop() {
        // smoothScrollTo animates the container's scroll. Exceptions from the web view's
        // scrollToTop are printed and ignored, and the container scroll still runs.
        this.smoothScrollTo(0, 0);
        try {
            if (webView != null) {
                webView.scrollToTop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A downward drag asks whether the web view is at its top, and an upward drag asks whether it
     * is at its bottom. With no web view, the result is true, so the container handles the drag.
     */
    public boolean isEdgeReached(boolean draggingDown) {
        if (webView != null) {
            if (draggingDown) {
                if (webView.isReachedTop()) {
                    return true;
                }
            } else {
                if (webView.isReachedBottom()) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }


    /**
     * 设置目标WebView
     *
     * @param webView 目标WebView实例
     */
    public void setTarget(SlideWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the view is disabled, the default ScrollView interception applies.
        if (!isEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                float deltaY = currentY - downY;
                // The distance is measured from the down point, not from the previous move, so the
                // direction is relative to where the gesture began.
                isDraggingDown = deltaY > 0;

                // 滑动距离超过阈值
                if (Math.abs(deltaY) > touchSlop) {
                    if (isDraggingDown) {
                        // 下拉且WebView已到顶部时拦截
                        if (webView != null && webView.isReachedTop()) {
                            return true;
                        }
                        return isEdgeReached(isDraggingDown);
                    }
                    // For an upward drag, deltaY is negative, so the direction passed here is
                    // positive. For example, deltaY -40 asks whether the container can still
                    // scroll 40 toward its bottom; if it can, it takes the gesture, otherwise it
                    // does so only once the web view is at its bottom.
                    if (canScrollVertically((int) (-deltaY))) {
                        return true;
                    }
                    return isEdgeReached(isDraggingDown);
                }

        }

        // Reached for moves within the slop and for all other actions.
        return super.onInterceptTouchEvent(ev);
    }
}
