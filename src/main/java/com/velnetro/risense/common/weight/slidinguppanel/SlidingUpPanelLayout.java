/*
 * Measures the page and the panel to the inner size and places the panel by a slide offset: topFor
 * maps 0 to the collapsed top, where only panelHeight shows, and 1 to the top padding edge,
 * range() being the distance between. A ViewDragHelper drags the panel inside that span, turns
 * each move back into an offset for listeners and on release settles at collapsed, anchor or
 * expanded; setPanelState does the same from code. changeState is where the state moves and
 * listeners hear of it, and drawChild fades the page by the offset.
 */
package com.velnetro.risense.common.weight.slidinguppanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A page (first child) with a panel (second child) that slides up over it: collapsed (only its
 * top panelHeight shows), anchored (part way up), expanded (full height) or hidden. The user drags
 * it when touch is enabled; listeners hear the offset (0 collapsed to 1 expanded) and each state
 * change.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final ViewDragHelper dragHelper;
    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private final Paint coveredFadePaint = new Paint();
    /**
     * Visible part of the collapsed panel in pixels.
     */
    private int panelHeight;
    private float anchorPoint = 1f;
    /**
     * A non-negative pixel anchor overrides anchorPoint in getAnchorPoint.
     */
    private int anchorHeight = -1;
    /**
     * 0 when collapsed, 1 when expanded; onLayout places the panel by it and drawChild scales the
     * fade by it.
     */
    private float slideOffset;
    private PanelState panelState = PanelState.COLLAPSED;
    private boolean touchEnabled = true;
    private boolean childScrolling;
    private boolean overlayed;
    private boolean clipPanel = true;
    private int coveredFadeColor;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 68 dp in pixels; at density 3 the collapsed panel shows 204 px.
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        // A sensitivity of 0.5 doubles the helper's touch slop, so a finger must move twice as far
        // before the panel is captured.
        dragHelper = ViewDragHelper.create(this, 0.5f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the panel can be picked up, and only while touch is enabled.
                return touchEnabled && child == getPanel();
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // Keeps the top between the expanded top, the smaller y, and the collapsed top.
                return Math.max(topFor(1f), Math.min(topFor(0f), top));
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return range();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // Turns the top back into an offset: with range 1600, a top 400 px above the
                // collapsed top gives 0.25; a zero range gives 0 instead of dividing by it.
                slideOffset = range() == 0 ? 0 : (float) (topFor(0f) - top) / range();
                // Listeners are walked on a copy so one may add listeners during the callback
                // without breaking the loop.
                for (PanelSlideListener listener : new ArrayList<>(listeners)) {
                    listener.onPanelSlide(changedView, slideOffset);
                }
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_DRAGGING) {
                    changeState(PanelState.DRAGGING);
                } else if (state == ViewDragHelper.STATE_IDLE && panelState == PanelState.DRAGGING) {
                    float anchor = getAnchorPoint();
                    // When a drag comes to rest the offset picks the state; within 0.01 of the
                    // anchor counts as anchored, and anything else stays DRAGGING.
                    changeState(slideOffset >= 1f ? PanelState.EXPANDED
                            : slideOffset <= 0f ? PanelState.COLLAPSED
                            : Math.abs(slideOffset - anchor) < 0.01f ? PanelState.ANCHORED : PanelState.DRAGGING);
                }
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                float anchor = getAnchorPoint();
                // A fling up goes to the anchor if below it, else to full; a fling down goes to
                // the anchor if above it, else to collapsed. With no vertical speed the halfway
                // marks decide: with anchor 0.6, above 0.8 expands, above 0.3 anchors, otherwise
                // it collapses.
                float target = yvel < 0 ? (slideOffset < anchor ? anchor : 1f)
                        : yvel > 0 ? (slideOffset > anchor ? anchor : 0f)
                        : (slideOffset > (1f + anchor) / 2 ? 1f : slideOffset > anchor / 2 ? anchor : 0f);
                // The panel keeps its left edge and only its top moves; the invalidate leads to
                // computeScroll, which drives the settle.
                dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topFor(target));
                invalidate();
            }
        });
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int range() {
        // Travel between collapsed and expanded tops: 1800 high with no padding and panelHeight
        // 200 gives 1600, and a view shorter than the panel gives 0.
        return Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - panelHeight);
    }

    /** The panel's top for a slide offset. */
    private int topFor(float offset) {
        // With those numbers offset 0 gives 1600, offset 1 gives 0 and offset 0.5 gives 800.
        return getMeasuredHeight() - getPaddingBottom() - panelHeight - (int) (offset * range());
    }

    private void changeState(PanelState state) {
        // Same-state calls are ignored so listeners hear only real changes.
        if (state == panelState) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelStateChanged(getPanel(), previous, state);
        }
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /** Moves the panel to the state (sliding when laid out already). */
    public void setPanelState(PanelState state) {
        // DRAGGING comes only from touch, so it cannot be requested.
        if (state == null || state == PanelState.DRAGGING) {
            return;
        }
        View panel = getPanel();
        // HIDDEN uses the collapsed offset and hides the panel rather than moving it away.
        float target = state == PanelState.EXPANDED ? 1f : state == PanelState.ANCHORED ? getAnchorPoint() : 0f;
        if (panel != null) {
            panel.setVisibility(state == PanelState.HIDDEN ? INVISIBLE : VISIBLE);
        }
        // Set ahead so a layout without a slide places the panel at the target; during a slide
        // onViewPositionChanged overwrites it at each step.
        slideOffset = target;
        // A slide runs only once laid out, since topFor needs measured sizes; smoothSlideViewTo
        // returns false when the panel already sits there, and a layout pass is requested instead.
        if (panel != null && isLaidOut() && dragHelper.smoothSlideViewTo(panel, panel.getLeft(), topFor(target))) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            requestLayout();
        }
        // Reported at once; the settle that follows goes through SETTLING, not DRAGGING, so it
        // does not change the state again.
        changeState(state);
    }

    public float getSlideOffset() {
        return slideOffset;
    }

    public float getAnchorPoint() {
        // A pixel anchor becomes an offset from the height above the collapsed strip: panelHeight
        // 200, range 1600 and anchorHeight 1000 give (1000 - 200) / 1600 = 0.5, clamped to 0..1;
        // before measuring the range is 0 and anchorPoint is used.
        if (anchorHeight >= 0 && range() > 0) {
            return Math.min(1f, Math.max(0f, (float) (anchorHeight - panelHeight) / range()));
        }
        return anchorPoint;
    }

    /** The anchored position as a share (0 to 1) of the way from collapsed to expanded. */
    public void setAnchorPoint(float anchorPoint) {
        this.anchorPoint = anchorPoint;
        // Clearing the pixel anchor lets the new share take effect.
        this.anchorHeight = -1;
    }

    /** The anchored position as the panel's visible height in pixels. */
    public void setAnchorHeight(int anchorHeight) {
        this.anchorHeight = anchorHeight;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /** While set, touches go to the panel's own scrolling content instead of dragging the panel. */
    public void setChildScrolling(boolean childScrolling) {
        this.childScrolling = childScrolling;
    }

    /** When set, the page keeps its full height under the panel; else it ends where the panel starts. */
    public void setOverlayed(boolean overlayed) {
        this.overlayed = overlayed;
        // The page's height depends on this flag, so the children are measured again.
        requestLayout();
    }

    public void setClipPanel(boolean clipPanel) {
        this.clipPanel = clipPanel;
    }

    /** The colour laid over the page as the panel rises (its alpha scaled by the offset). */
    public void setCoveredFadeColor(int color) {
        this.coveredFadeColor = color;
        invalidate();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled || childScrolling) {
            // Cancelling drops any half-started capture, so a drag cannot carry on when touch
            // returns or child scrolling ends.
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            // With touch off, events get the default handling and the panel is not dragged.
            return super.onTouchEvent(ev);
        }
        // Returning true keeps the rest of the gesture coming, so the helper sees the moves and
        // the release.
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances a running settle and asks for the next frame until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The given sizes are taken as they are, whatever the measure mode.
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Unless overlayed, the page ends panelHeight above the inner bottom so the collapsed
            // strip does not cover it: 1800 inner height and a 204 px panel give a 1596 px page.
            int childHeight = i == 0 && !overlayed ? innerHeight - panelHeight : innerHeight;
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the second child follows the offset; every other child sits at the top padding.
            int top = i == 1 ? topFor(slideOffset) : getPaddingTop();
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == getChildAt(0) && coveredFadeColor != 0 && slideOffset > 0) {
            // Only the colour's alpha is scaled by the offset: alpha 128 at offset 0.5 becomes 64,
            // while the RGB part stays.
            int alpha = (int) (((coveredFadeColor >>> 24) & 0xFF) * slideOffset);
            coveredFadePaint.setColor((alpha << 24) | (coveredFadeColor & 0xFFFFFF));
            View panel = getPanel();
            // With clipping on and a panel present the fade ends at the panel's top; otherwise it
            // runs to this view's bottom, limited to the page's bottom.
            int bottom = clipPanel && panel != null ? panel.getTop() : getHeight();
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), Math.min(bottom, child.getBottom()), coveredFadePaint);
        }
        return result;
    }
}
