/*
 * Lists the user's car-wash records 10 per page, with pull-to-refresh, load-more and an empty
 * view. WashOrderRequest is the executor: its onPageChanged fetches the page held in the page
 * field, and the result comes back through onWashOrderPageLoaded. Refresh resets page to 1 and
 * load-more increments it, and the callback reads page to choose between replacing the list and
 * appending to it. Leaving through finish or the back key runs returnToMain first.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.response.v2.order.GetWashOrderPageResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.PageSizeCallback;
import com.velnetro.risense.callback.WashOrderCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.WashOrderRequest;
import com.velnetro.risense.presenter.adapter.CardWasherRecordAdapter;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

public class CardWasherRecordActivity extends BaseActivity<PageSizeCallback> implements WashOrderCallback {
    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recyclerView;
    private LinearLayout emptyView;
    private CardWasherRecordAdapter adapter;
    /**
     * Page counted from 1, shared by the refresh and load-more listeners and the result callback.
     */
    private int page = 1;

    private void returnToMain() {
        AppContext instance = AppContext.self();
        if (!instance.isLoadedMark()) {
            MainActivity.startMainActivity(this);
        }
    }

    private void loadRecords() {
        // Requests the page currently held in page, 10 records at a time.
        executer.onPageChanged(page,10);
    }

    /**
     * Every finish starts MainActivity first when AppContext's loaded mark is false.
     */
    @Override
    public void finish() {
        returnToMain();
        super.finish();
    }

    @Override
    protected PageSizeCallback initExecutor() {
        return new WashOrderRequest(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_card_washer_record;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText("洗车记录");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerview);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swp);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the end flag and restarts at page 1, so the reply replaces the list.
                recyclerView.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                page = 1;
                loadRecords();
            }
        });
        adapter = new CardWasherRecordAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                // Page is advanced before the request so the callback appends the reply.
                refreshLayout.setRefreshing(true);
                page++;
                loadRecords();
            }

            @Override
            public void onLoadStateChanged(boolean scroll) {

            }
        });
        recyclerView.setAdapter(adapter);
        loadRecords();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToMain();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWashOrderPageLoaded(boolean success, String msg, GetWashOrderPageResponse response) {
        if (success) {
            if (response != null && response.getResList() != null) {
                // Page 1 clears the adapter and shows the empty view if nothing came back; later
                // pages only append, and an empty later page just marks the end.
                if (page == 1) {
                    adapter.clear();
                    if (response.getResList().size() == 0) {
                        recyclerView.setLoadToEnd(true);
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    adapter.addItems(response.getResList());
                    refreshLayout.setRefreshing(false);
                    recyclerView.setLoadingState(false);
                    // Returns to the top after a refresh so the first record is in view.
                    recyclerView.smoothScrollToPosition(0);
                } else {
                    if (response.getResList().size() == 0) {
                        recyclerView.setLoadToEnd(true);
                    }
                    refreshLayout.setRefreshing(false);
                    recyclerView.setLoadingState(false);
                    adapter.addItems(response.getResList());
                }
            } else {
                // A null response or list is treated as no more data; on page 1 it also shows the
                // empty view.
                recyclerView.setLoadToEnd(true);
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            // On failure both the end and failed flags are set; on page 1 the list is hidden
            // behind the empty view, while earlier items stay in the adapter.
            showTip(msg);
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadFailed(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
            if (page == 1) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
