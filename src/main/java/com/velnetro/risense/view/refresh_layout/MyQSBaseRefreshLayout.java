/*
 * Adds a screen callback to the layout's pull checks. When the callback refuses refreshing or
 * loading more, the matching check returns true, just as it does when the content can still scroll
 * that way. With no callback set, only the content's scroll decides.
 */
package com.velnetro.risense.view.refresh_layout;

import android.content.Context;
import android.util.AttributeSet;

import org.pelvolix.refreshlayout.QSRefreshLayout;

/**
 * A pull-to-refresh layout whose screen can also forbid refreshing or loading more, beyond the
 * content's own scroll position.
 */
public class MyQSBaseRefreshLayout extends QSRefreshLayout {

    /** Asked before a pull starts. */
    public interface OnChildScrollCheckCallback {
        boolean canRefresh();

        boolean canLoadMore();
    }

    private OnChildScrollCheckCallback onChildScrollCheckCallback;

    public MyQSBaseRefreshLayout(Context context) {
        super(context);
    }

    public MyQSBaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChildScrollCheckCallback(OnChildScrollCheckCallback callback) {
        this.onChildScrollCheckCallback = callback;
    }

    @Override
    protected boolean canPullTop() {
        // True whenever a set callback refuses refreshing, or the content can still scroll up.
        return super.canPullTop() || (onChildScrollCheckCallback != null && !onChildScrollCheckCallback.canRefresh());
    }

    @Override
    protected boolean canPullBottom() {
        // The same rule for the bottom, using canLoadMore.
        return super.canPullBottom() || (onChildScrollCheckCallback != null && !onChildScrollCheckCallback.canLoadMore());
    }
}
