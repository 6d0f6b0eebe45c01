// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview, not on Maven Central): XRecyclerView.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows header views above the adapter's rows, shows an empty view when the
 * adapter has none, and asks its LoadingListener for more when scrolled to the end.
 */
public class XRecyclerView extends RecyclerView {
    private final List<View> headers = new ArrayList<>();
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loading;
    private boolean noMore;
    private View emptyView;
    private Adapter inner;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmpty();
            Adapter outer = getAdapter();
            if (outer != null && outer != inner) outer.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) { onChanged(); }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) { onChanged(); }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) { onChanged(); }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub has no pull-down gesture and no refresh header, so onRefresh runs only through
        // refresh(). XRecyclerView starts it from a pull down past its refresh header.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && !canScrollVertically(1)) loadMore();
            }
        });
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    /**
     * This stub ignores the style and draws no loading-more footer, while XRecyclerView applies it
     * to its footer's progress indicator.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * This stub ignores the style and has no refresh header, while XRecyclerView applies it to the
     * header's progress indicator.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmpty();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (inner != null) super.setAdapter(new HeaderAdapter(inner));
    }

    /** Asks for a refresh, as a pull down would. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            noMore = false;
            loadingListener.onRefresh();
        }
    }

    /** Asks for the next page unless one is on its way or there is no more. */
    public void loadMore() {
        if (loadingMoreEnabled && !loading && !noMore && loadingListener != null) {
            loading = true;
            loadingListener.onLoadMore();
        }
    }

    public void refreshComplete() {
        loading = false;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void setNoMore(boolean noMore) {
        loading = false;
        this.noMore = noMore;
    }

    public void reset() {
        setNoMore(false);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) inner.unregisterAdapterDataObserver(observer);
        inner = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        super.setAdapter(adapter == null || headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
        updateEmpty();
    }

    private void updateEmpty() {
        if (emptyView == null) return;
        boolean empty = inner == null || inner.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    /** Header rows first, then the adapter's rows under their own view types. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private static final int HEADER_TYPE = -10000;
        private final Adapter adapter;

        HeaderAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) return HEADER_TYPE - position;
            return adapter.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType <= HEADER_TYPE && viewType > HEADER_TYPE - headers.size()) {
                View header = headers.get(HEADER_TYPE - viewType);
                if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
                FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                frame.addView(header);
                return new ViewHolder(frame) { };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= headers.size()) adapter.onBindViewHolder(holder, position - headers.size());
        }

        @Override
        public int getItemCount() {
            return headers.size() + adapter.getItemCount();
        }
    }
}
