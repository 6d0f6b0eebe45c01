/*
 * Turns vertical drags at either edge of a content view into pull-to-refresh offsets, with
 * subclasses supplying the content view, the edge checks and the status callback. While idle,
 * onInterceptTouchEvent asks handleDrag whether a drag has passed the touch slop, then picks the
 * top or bottom header and enters status 1. From then on onTouchEvent maps finger travel to an
 * absolute offset through moveContent and switches between status 1 and 2 around the trigger
 * offset. On release, or when finishRefresh is called, animateOffsetTo drives the offset back
 * through moveContent and applies end statuses, with 0 clearing activeHeader. The fields offset,
 * refreshStatus, activeHeader and activePointerId carry this state across all of these methods.
 */
package org.pelvolix.refreshlayout;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class QSBaseRefreshLayout extends ViewGroup {
    /**
     * Default animation length in milliseconds, also used by animateOffsetTo whenever it is given
     * a duration of zero or less.
     */
    protected int animDuration = 365;
    protected Interpolator interpolator = new DecelerateInterpolator(2);

    protected boolean parentRequestIgnored = true;//为true时忽略下级的requestDisallowInterceptTouchEvent，不传给父view
    protected boolean bottomEnabled;
    protected boolean topEnabled;
    protected View contentView;
    protected RefreshHeader headerTop, headerBottom;
    /**
     * Status codes follow RefreshHeader.setState: 0 idle, 1 dragging, 2 release to refresh, 3
     * finished; each change goes through setRefreshStatus.
     */
    protected int refreshStatus;
    protected RefreshHeader activeHeader;
    /**
     * Current pull distance: positive when the top header is pulled down, negative when the bottom
     * header is pulled up, 0 at rest.
     */
    protected int offset;

    private ValueAnimator offsetAnimator;

    private float lastTouchX, lastTouchY;
    protected int touchSlop;
    /**
     * Id of the pointer whose movement drives the drag, or -1 when no pointer is being tracked.
     */
    private volatile int activePointerId = -1;


    public QSBaseRefreshLayout(Context context) {
        this(context, null);
    }

    public QSBaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // May be null this early; onLayout looks the content view up again on every pass and skips
        // layout while it is null.
        contentView = findContentView();
    }


    /**
     * 找到内容视图
     */
    protected abstract View findContentView();

    protected abstract void onStatusChanged(int statue);

    /**
     * 顶部是否可以下拉
     */
    protected abstract boolean canPullTop();

    /**
     * 底部是否可以上拉
     */
    protected abstract boolean canPullBottom();

    /**
     * 根据滑动距离判断是否开始拖拽
     */
    private boolean handleDrag(MotionEvent ev, boolean top) {
        // Touch start is recorded on DOWN and pointer ownership is updated on the pointer events;
        // only MOVE can report that a drag has begun.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (activePointerId == -1) {
                    activePointerId = ev.getPointerId(0);
                }
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) return false;
                float y = ev.getY(pointerIndex);
                if (y == -1) return false;
                lastTouchX = ev.getX(pointerIndex);
                lastTouchY = y;
            }
            return false;
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerIndex = ev.getActionIndex();
                activePointerId = ev.getPointerId(pointerIndex);
            }
            return false;
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = ev.getActionIndex();
                int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Hands tracking to the other of the first two pointers, so with fingers at
                    // indices 0 and 1, lifting index 0 makes index 1 active.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                }
            }
            return false;
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == -1) return false;
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) return false;
                float y = ev.getY(pointerIndex);
                float x = ev.getX(pointerIndex);
                if (y == -1) return false;
                float dy = y - lastTouchY;
                float dx = x - lastTouchX;
                // For the bottom edge an upward move must count as positive, so the sign is
                // flipped and one test serves both directions.
                if (!top) dy = -dy;

                // Example with touchSlop 8, top false: the finger moves up 20 and sideways 5, so
                // dy becomes 20, which is above 8 and above 5, and the drag starts.
                if (dy > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // Resetting the anchor here makes onTouchEvent measure the pull from the point
                    // where the slop was passed, so the header does not jump by the slop distance.
                    lastTouchY = y;
                    return true;
                }
            }
            return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                return false;
        }
        return false;
    }



    /**
     * 移动内容视图和指示器
     */
    private void moveContent(int offset, boolean notify) {
        // offset is an absolute target, not a delta; an unchanged value or no active header means
        // there is nothing to move.
        if (offset == this.offset) return;
        if (activeHeader == null) return;

        // 滑动到最大距离判断
        int maxDragOffset = activeHeader.getMaxDragOffset();
        if (Math.abs(offset) > maxDragOffset && maxDragOffset > 0) {
            // Example: maxDragOffset 300 and a bottom pull of -450 gives -300. A maxDragOffset of
            // 0 or less disables the limit.
            offset = offset > 0 ? maxDragOffset : -maxDragOffset;
        }

        int oldOffset = this.offset;
        this.offset = offset;


        if (activeHeader.isOverlay()) {
            activeHeader.getView().bringToFront();
        }

        // 移动内容视图
        int oldContentOffset = activeHeader.getContentOffset(oldOffset);
        int contentOffset = activeHeader.getContentOffset(offset);
        if (contentView != null) {
            contentView.offsetTopAndBottom(contentOffset - oldContentOffset);
        }

        //移动指示器
        int oldHeaderOffset = activeHeader.getHeaderOffset(oldOffset);
        int headerOffset = activeHeader.getHeaderOffset(offset);
        activeHeader.getView().offsetTopAndBottom(headerOffset - oldHeaderOffset);

        // Example: offset -75 with trigger offset 150 gives a percent of 0.5; the absolute value
        // keeps bottom pulls positive.
        float percent = Math.abs(1f * offset / activeHeader.getTriggerOffset());
        activeHeader.setDragPercent(percent);
        if (notify)
            invalidate();
    }

    private void setRefreshStatus(int status) {
        if (refreshStatus == status)return;
        refreshStatus = status;

        if (activeHeader != null) {
            activeHeader.setState(refreshStatus);
            // The header stays hidden while idle and is shown in every other status.
            activeHeader.getView().setVisibility(status == 0 ? INVISIBLE : VISIBLE);
        }
        onStatusChanged(refreshStatus);

        // 回到闲置状态时不再有活动的头部
        if (status == 0)
            activeHeader = null;
    }

    /**
     * 刷新完成调用
     *
     * @param endOffset 最终移动到的位置
     */
    public void finishRefresh(int endOffset) {
        // Works both mid-drag and from status 3, which onTouchEvent holds at the trigger offset
        // after a release in status 2.
        if (isDragging() || refreshStatus == 3) {
            //有头部且是刷新中，切换为结束状态
            setRefreshStatus(3);
            // Back at the end offset the layout is idle again, so a new pull can start.
            animateOffsetTo(offset, endOffset, animDuration, 0);
        }
    }


    /**
     * 是否处于拖拽中
     */
    public boolean isDragging() {
        // True in status 1 or 2, the two statuses in which onTouchEvent moves the content.
        return (refreshStatus == 1) | (refreshStatus == 2);
    }

    /**
     * 是否处于闲置状态
     */
    public boolean isIdle() {
        return refreshStatus == 0;
    }

    /**
     * 测量子视图
     */
    protected void measureChildWithPadding(View child, int ws, int hs) {
        LayoutParams lp = child.getLayoutParams();
        // Padding is subtracted from the parent specs, so children are fitted inside the padded
        // area.
        int widthSpec = getChildMeasureSpec(ws, getPaddingLeft() + getPaddingRight(), lp.width);
        int heightSpec = getChildMeasureSpec(hs, getPaddingTop() + getPaddingBottom(), lp.height);
        child.measure(widthSpec, heightSpec);
    }

    /**
     * 移动到指定位置并可以做一些事情
     */
    protected void animateOffsetTo(int startOffset, final int endOffset, int duration, final int... endTo) {
        // Cancelling first stops two animators from driving moveContent at once. The cancel
        // listener of the old animator moves straight to its end offset and applies its end
        // statuses.
        if (this.offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        offsetAnimator = new ValueAnimator();
        offsetAnimator.setIntValues(startOffset, endOffset);
        offsetAnimator.setInterpolator(interpolator);
        // A duration of zero or less falls back to animDuration.
        offsetAnimator.setDuration(duration <= 0 ? animDuration : duration);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                moveContent((int) valueAnimator.getAnimatedValue(), true);
            }
        });
        offsetAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With no endTo arguments Java passes an empty array, so the status is left as it
                // is; callers pass 0 to return to idle.
                if (endTo != null) {
                    for (int to : endTo) {
                        setRefreshStatus(to);
                    }
                }
                offsetAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animation still jumps to its target so offset and statuses stay
                // consistent. ValueAnimator also calls onAnimationEnd after a cancel, and the
                // repeated status is then ignored by the early return in setRefreshStatus.
                moveContent(endOffset, true);
                if (endTo != null) {
                    for (int to : endTo) {
                        setRefreshStatus(to);
                    }
                }
                offsetAnimator = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        offsetAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        // Interception is only considered while idle, so a drag or an ongoing refresh is never
        // restarted from here.
        if (isEnabled() && isIdle() && contentView != null) {
            boolean isHandleTop = false, isHandleBottom = false;
            // canPullTop returning false means the content cannot scroll further toward its top,
            // which is when a pull may begin. The top edge is checked first, and the bottom edge
            // only gets the event if the top did not claim it.
            if (topEnabled && !canPullTop()) {
                //顶部启用且触顶滚动时
                isHandleTop = handleDrag(ev, true);
            }
            if ((!isHandleTop) && bottomEnabled && !canPullBottom()) {
                //底部启用且触底滚动时
                isHandleBottom = handleDrag(ev, false);
            }
            intercepted = isHandleTop || isHandleBottom;
            if (intercepted) {
                activeHeader = isHandleTop ? headerTop : headerBottom;
                // Leaving idle makes isIdle false, so later events skip interception and reach
                // onTouchEvent.
                setRefreshStatus(1);
            }
        }
        return intercepted;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        contentView = findContentView();
        if (contentView == null) return;

        int width = r - l;
        int height = b - t;

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int contentL = 0, contentT = 0;
        if (activeHeader != null) {
            // A layout pass resets the positions set by offsetTopAndBottom, so the current pull
            // offset is applied again here.
            contentT = activeHeader.getContentOffset(offset);
        }
        contentView.layout(paddingLeft + contentL, paddingTop + contentT, contentL + width - paddingRight, contentT + height - paddingBottom);
        if (headerTop != null) {
            View view = headerTop.getView();
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            int indicatorT = 0;
            if (activeHeader == headerTop) {
                indicatorT = headerTop.getHeaderOffset(offset);
            }
            int indicatorL = (width - w) / 2;
            // The top header rests just above the padded top edge, with its bottom at paddingTop,
            // and moves down by its header offset.
            view.layout(indicatorL, indicatorT + paddingTop - h, indicatorL + w, indicatorT + paddingTop);
        }
        if (headerBottom != null) {
            View view = headerBottom.getView();
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            int indicatorT = 0;
            if (activeHeader == headerBottom) {
                indicatorT = headerBottom.getHeaderOffset(offset);
            }
            int indicatorL = (width - w) / 2;
            // The bottom header rests just below the layout's height and moves by its header
            // offset, which is negative during a bottom pull.
            view.layout(indicatorL, indicatorT + paddingTop + height, indicatorL + w, paddingTop + indicatorT + h + height);
        }
    }

    @Override
    protected void onMeasure(int ws, int hs) {
        // The layout's own size comes from the superclass defaults for the given specs; the
        // children are then measured inside the padding.
        super.onMeasure(ws, hs);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            measureChildWithPadding(getChildAt(i), ws, hs);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events go to the superclass unless a drag is in progress with both a content view and an
        // active header.
        if (!isDragging() || contentView == null || activeHeader == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (activePointerId == -1) {
                    return false;
                }

                // The trigger offset is the position where a refresh is held, negated for the
                // bottom header to match the sign of offset.
                int offset = activeHeader.getTriggerOffset();
                if (activeHeader == headerBottom) {
                    offset = -offset;
                }
                if (refreshStatus == 2) {
                    //有头部且是刷新中，切换为结束状态
                    setRefreshStatus(3);
                    // No end status is passed, so the layout stays in status 3 at the trigger
                    // position until finishRefresh moves it.
                    animateOffsetTo(this.offset, offset, animDuration);
                } else if (refreshStatus == 1) {
                    //有头部且是拖动中，置为闲置状态
                    animateOffsetTo(this.offset, 0, animDuration, 0);
                }
                activePointerId = -1;
            }
            return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = ev.getPointerId(ev.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = ev.getActionIndex();
                int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                float y = ev.getY(pointerIndex);
                // dy is the total travel since the drag began, not a per-event step, because
                // lastTouchY is not updated during the drag.
                float dy = y - lastTouchY;
                // Example: 200 pixels of travel with a drag rate of 0.5 gives an offset of 100;
                // with a trigger offset of 150 the status stays 1.
                dy *= activeHeader.getDragRate();

                //顶部只能往下拉，底部只能往上拉
                if (activeHeader == headerTop ? dy < 0 : dy > 0) dy = 0;
                moveContent((int) dy, true);
                if (Math.abs(dy) >= activeHeader.getTriggerOffset()) {
                    setRefreshStatus(2);
                } else {
                    setRefreshStatus(1);
                }
                break;
            }
        }
        return true;
    }


    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // super is skipped as well, so a child asking to stop interception is ignored both here
        // and by the parents while the flag is true.
        if (!parentRequestIgnored)
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }


}
