package org.pelvolix.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pull-to-refresh layout over its one content child: a header on top (pull down to refresh)
 * and a footer at the bottom (pull up to load more). The listener hears each status change.
 */
public class QSRefreshLayout extends QSBaseRefreshLayout {

    /** Hears a status change: whether the top header is pulled, and the status (3 = refreshing). */
    public interface RefreshListener {
        void onRefreshStatusChanged(boolean headRefresh, int refreshType);
    }

    private RefreshListener refreshListener;

    public QSRefreshLayout(Context context) {
        super(context);
    }

    public QSRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** Sets the top header and lets the content be pulled down. */
    public void setHeadRefreshView(RefreshHeader header) {
        if (headerTop != null) {
            removeView(headerTop.getView());
        }
        headerTop = header;
        addView(header.getView());
        header.getView().setVisibility(INVISIBLE);
        topEnabled = true;
    }

    /** Sets the bottom footer; pulling up works once setFootRefreshEnabled(true) has enabled it. */
    public void setFootRefreshView(RefreshHeader footer) {
        if (headerBottom != null) {
            removeView(headerBottom.getView());
        }
        headerBottom = footer;
        addView(footer.getView());
        footer.getView().setVisibility(INVISIBLE);
    }

    /** Enables or disables pulling up to load more. */
    public void setFootRefreshEnabled(boolean enabled) {
        bottomEnabled = enabled;
    }

    /** Ends the refresh: the content goes back and the layout is idle again. */
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    protected View findContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headerTop == null || child != headerTop.getView()) && (headerBottom == null || child != headerBottom.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onStatusChanged(int status) {
        if (refreshListener != null) {
            refreshListener.onRefreshStatusChanged(activeHeader == null || activeHeader == headerTop, status);
        }
    }

    @Override
    protected boolean canPullTop() {
        return contentView != null && contentView.canScrollVertically(-1);
    }

    @Override
    protected boolean canPullBottom() {
        return contentView != null && contentView.canScrollVertically(1);
    }
}
