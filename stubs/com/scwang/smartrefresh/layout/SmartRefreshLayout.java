// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not on Maven Central): the
// layout. A pull down past the header's trigger height calls the refresh listener; a pull up past
// the footer's calls the load-more listener. Fields and methods carry the names that the app's
// subclass (MySmartRefreshLayout) uses.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.g_2;
import com.scwang.smartrefresh.layout.a.h_2;
import com.scwang.smartrefresh.layout.a.i_2;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.a.k;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** Clamp pulls up to 0 while the content cannot load more (see z0). */
    protected boolean j0 = true;
    /** The footer shows that there is no more data. */
    protected boolean O;
    /** The content, asked whether it is at its ends. */
    protected Content z0 = new Content();
    /** The current state. */
    protected b D0 = b.None;
    /** The kernel that moves the spinner and sets the state. */
    protected RefreshKernel C0 = new Kernel();
    /** Header and footer heights in px. */
    protected int n0, p0;
    /** How far past its height the header / footer may be pulled, as a multiple of the height. */
    protected float t0 = 2.5f, u0 = 2.5f;
    /** The longest drag considered, in px. */
    protected int g;
    /** Drag rate: spinner travel per px of finger travel. */
    protected float l = 0.5f;
    /** Load-more switches: automatic load, load more enabled, footer follows the content, load at once on a pull up. */
    protected boolean G = true, S, T = true, K;
    /** Argument of r(): whether load more is asked for. */
    protected boolean B = true;
    /** Drop the running animation before loading at once. */
    protected boolean R_2;
    /** The running spinner animation. */
    protected ValueAnimator O0;
    /** The load-more listener. */
    protected com.scwang.smartrefresh.layout.c.b f0;
    /** The multi-purpose listener. */
    protected com.scwang.smartrefresh.layout.c.c g0;
    protected Handler B0 = new Handler(Looper.getMainLooper());
    /** Delay before the load callbacks after a direct load, in ms. */
    protected int f = 300;

    private com.scwang.smartrefresh.layout.c.d_2 refreshListener;
    private k boundaryDecider;
    private g_2 header;
    private RefreshFooter footer;
    private boolean enableRefresh = true;
    private boolean nestedScroll = true;
    private float headerTriggerRate = 1f, footerTriggerRate = 1f;
    private int spinner;
    private float touchY;
    private final int touchSlop;
    /** What an AppBarLayout in CoordinatorLayout content allows: refresh when expanded, load when collapsed. */
    private boolean appBarRefresh = true, appBarLoadMore = true;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        n0 = (int) (100 * density);
        p0 = (int) (60 * density);
        g = context.getResources().getDisplayMetrics().heightPixels;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The content view: the child that is neither header nor footer. */
    protected class Content {
        View view() {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) return child;
            }
            return null;
        }

        public boolean h() {
            View v = view();
            if (boundaryDecider != null) return boundaryDecider.a(v);
            return appBarRefresh && (v == null || !v.canScrollVertically(-1));
        }

        public boolean i() {
            View v = view();
            if (boundaryDecider != null) return boundaryDecider.b(v);
            return appBarLoadMore && (v == null || !v.canScrollVertically(1));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // CoordinatorLayout content: its AppBarLayout offsets decide when a pull may start.
        com.scwang.smartrefresh.layout.d.a.a(z0.view(), C0, (refresh, loadMore) -> {
            appBarRefresh = refresh;
            appBarLoadMore = loadMore;
        });
    }

    // ---- set-up the app calls

    public SmartRefreshLayout a(@NonNull com.scwang.smartrefresh.layout.c.d_2 listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout a(@NonNull final com.scwang.smartrefresh.layout.c.b_2 listener) {
        f0 = layout -> listener.a(layout);
        S = true;
        return this;
    }

    public SmartRefreshLayout a(@NonNull k decider) {
        boundaryDecider = decider;
        return this;
    }

    public SmartRefreshLayout a(@NonNull g_2 newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, n0, Gravity.TOP));
        header.onInitialized(C0, n0, (int) (n0 * t0));
        applySpinner();
        return this;
    }

    public SmartRefreshLayout a(@NonNull RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, p0, Gravity.BOTTOM));
        footer.onInitialized(C0, p0, (int) (p0 * u0));
        applySpinner();
        return this;
    }

    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.c listener) {
        g0 = listener;
        return this;
    }

    /** Enables load more. */
    public SmartRefreshLayout c(boolean enabled) {
        S = enabled;
        return this;
    }

    /** Header height in dp. */
    public SmartRefreshLayout d(float heightDp) {
        return w(heightDp);
    }

    /** Header height in dp. */
    public SmartRefreshLayout w(float heightDp) {
        n0 = (int) (heightDp * getResources().getDisplayMetrics().density);
        if (header != null) {
            header.getView().getLayoutParams().height = n0;
            header.getView().requestLayout();
        }
        applySpinner();
        return this;
    }

    /** Share of the header height a pull must reach to refresh. */
    public SmartRefreshLayout e(float rate) {
        headerTriggerRate = rate;
        return this;
    }

    /** Share of the footer height a pull must reach to load. */
    public SmartRefreshLayout g(float rate) {
        footerTriggerRate = rate;
        return this;
    }

    @Override
    public j_2 b(boolean enabled) {
        nestedScroll = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout b() {
        O = false;
        if (footer != null) footer.setNoMoreData(false);
        return this;
    }

    /** Finishes a refresh: the header is told and goes back. */
    public SmartRefreshLayout c() {
        if (D0 == b.Refreshing || D0 == b.RefreshReleased) {
            if (header != null) header.onFinish(this, true);
            C0.a(b.RefreshFinish);
            C0.c(0);
        }
        return this;
    }

    /** Finishes a load: the footer is told and goes back. */
    public SmartRefreshLayout d() {
        return l(0);
    }

    /** Finishes a load after delayed ms. */
    public SmartRefreshLayout l(int delayed) {
        B0.postDelayed(() -> {
            if (D0 == b.Loading || D0 == b.LoadReleased) {
                if (footer != null) footer.onFinish(this, true);
                C0.a(b.LoadFinish);
                C0.c(0);
            }
        }, delayed);
        return this;
    }

    /** Whether load more (enabled = true) may run. */
    protected boolean r(boolean enabled) {
        return enabled && S;
    }

    /** Goes straight to loading. */
    protected void setStateDirectLoading(boolean triggerListeners) {
        if (D0 == b.Loading) return;
        C0.a(b.LoadReleased);
        C0.a(b.Loading);
        if (footer != null) {
            footer.onReleased(this, p0, (int) (p0 * u0));
            footer.onStartAnimator(this, p0, (int) (p0 * u0));
        }
        if (triggerListeners) {
            if (f0 != null) f0.h(this);
            if (g0 != null) g0.h(this);
        }
    }

    // ---- dragging

    /** Moves the spinner for a drag of offset px (positive pulls down). */
    protected void t(float offset) {
        if (j0 && !O && offset < 0 && !z0.i()) offset = 0;
        C0.f((int) offset, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - touchY;
                if (D0 == b.Refreshing || D0 == b.Loading) return false;
                return (dy > touchSlop && enableRefresh && z0.h()) || (dy < -touchSlop && S && !O && z0.i());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                t((ev.getY() - touchY) * l);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release() {
        if (spinner > 0 && spinner >= n0 * headerTriggerRate && enableRefresh) {
            C0.a(b.RefreshReleased);
            if (header != null) header.onReleased(this, n0, (int) (n0 * t0));
            C0.c(n0);
            C0.a(b.Refreshing);
            if (header != null) header.onStartAnimator(this, n0, (int) (n0 * t0));
            if (refreshListener != null) refreshListener.a_(this);
            if (g0 != null) g0.a_(this);
        } else if (spinner < 0 && -spinner >= p0 * footerTriggerRate && r(B)) {
            C0.c(-p0);
            setStateDirectLoading(true);
        } else {
            C0.a(b.None);
            C0.c(0);
        }
    }

    private void applySpinner() {
        View content = z0.view();
        if (content != null) content.setTranslationY(spinner);
        if (header != null) header.getView().setTranslationY(spinner - n0);
        if (footer != null) footer.getView().setTranslationY(p0 + spinner);
    }

    private static RefreshState real(b state) {
        return RefreshState.valueOf(state.name());
    }

    /** Moves the spinner, animates it and keeps the state; header and footer are told of each. */
    private class Kernel implements RefreshKernel {
        @Override
        public i_2 h(@NonNull h_2 newHeader, boolean wrapContent) {
            return this;
        }

        @Override
        public i_2 i(@NonNull h_2 newHeader, int maxOffset) {
            return this;
        }

        @Override
        public ValueAnimator c(int endSpinner) {
            if (O0 != null) O0.cancel();
            O0 = ValueAnimator.ofInt(spinner, endSpinner);
            O0.setDuration(250);
            O0.addUpdateListener(animation -> f((Integer) animation.getAnimatedValue(), false));
            O0.start();
            return O0;
        }

        @Override
        public i_2 b() {
            a(b.None);
            c(0);
            return this;
        }

        @Override
        public i_2 d(int headerHeight) {
            n0 = headerHeight;
            applySpinner();
            return this;
        }

        @Override
        public i_2 f(int newSpinner, boolean isDragging) {
            spinner = newSpinner;
            applySpinner();
            if (header != null && spinner >= 0) {
                header.onMoving(isDragging, n0 == 0 ? 0 : (float) spinner / n0, spinner, n0, (int) (n0 * t0));
            }
            if (footer != null && spinner <= 0) {
                footer.onMoving(isDragging, p0 == 0 ? 0 : (float) -spinner / p0, -spinner, p0, (int) (p0 * u0));
            }
            if (isDragging) {
                if (spinner > 0) a(spinner >= n0 * headerTriggerRate ? b.ReleaseToRefresh : b.PullDownToRefresh);
                else if (spinner < 0) a(-spinner >= p0 * footerTriggerRate ? b.ReleaseToLoad : b.PullUpToLoad);
            } else if (spinner == 0 && (D0 == b.RefreshFinish || D0 == b.LoadFinish)) {
                a(b.None);
            }
            return this;
        }

        @Override
        public i_2 e(boolean enable) {
            enableRefresh = enable;
            return this;
        }

        @NonNull
        @Override
        public j_2 g() {
            return SmartRefreshLayout.this;
        }

        @Override
        public i_2 a(@NonNull b state) {
            b old = D0;
            if (old == state) return this;
            D0 = state;
            if (header != null) header.onStateChanged(SmartRefreshLayout.this, old, state);
            if (footer != null) footer.onStateChanged(SmartRefreshLayout.this, real(old), real(state));
            if (g0 != null) g0.onStateChanged(SmartRefreshLayout.this, old, state);
            return this;
        }
    }
}
