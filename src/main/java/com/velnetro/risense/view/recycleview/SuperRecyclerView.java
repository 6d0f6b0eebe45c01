package com.velnetro.risense.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that pages: when the user scrolls to the last rows and no load is running, no
 * earlier load failed and the end has not been reached, it asks its LoadNextListener for the next
 * page. The screen reports back with setLoadingState, setLoadToEnd and setLoadFailed.
 */
public class SuperRecyclerView extends RecyclerView {

    private LoadNextListener loadNextListener;
    private boolean loading;
    private boolean loadToEnd;
    private boolean loadFailed;
    private boolean noResult;

    public SuperRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SuperRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && isAtEnd()) {
                    loadNext();
                }
            }
        });
    }

    private boolean isAtEnd() {
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || getAdapter() == null) {
            return false;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        return last >= getAdapter().getItemCount() - 1;
    }

    /** Asks for the next page unless a load is running, the last one failed or the end is reached. */
    public void loadNext() {
        if (loadNextListener == null || loading || loadToEnd || loadFailed) {
            return;
        }
        setLoadingState(true);
        loadNextListener.onLoadNext();
    }

    public void setLoadNextListener(LoadNextListener loadNextListener) {
        this.loadNextListener = loadNextListener;
    }

    /** Marks a load as running or done; the listener hears each change. */
    public void setLoadingState(boolean loading) {
        boolean changed = this.loading != loading;
        this.loading = loading;
        if (loading) {
            loadFailed = false;
        }
        if (changed && loadNextListener != null) {
            loadNextListener.onLoadStateChanged(loading);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /** True when there are no more pages; false again after a refresh. */
    public void setLoadToEnd(boolean loadToEnd) {
        this.loadToEnd = loadToEnd;
        if (!loadToEnd) {
            loadFailed = false;
        }
    }

    public boolean isLoadToEnd() {
        return loadToEnd;
    }

    /** A failed load stops further paging until the next load is started by hand or a refresh. */
    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
        if (loadFailed) {
            setLoadingState(false);
        }
    }

    public void setLoadError(boolean loadError) {
        setLoadFailed(loadError);
    }

    /** Marks the list as having no rows at all. */
    public void notifyNoResult(boolean noResult) {
        this.noResult = noResult;
        if (noResult) {
            setLoadToEnd(true);
        }
    }

    public boolean isNoResult() {
        return noResult;
    }

    /** Redraws the rows after the paging state changed. */
    public void updateFooter(boolean loadToEnd) {
        setLoadToEnd(loadToEnd);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
