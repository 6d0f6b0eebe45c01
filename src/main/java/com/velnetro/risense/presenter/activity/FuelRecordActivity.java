/*
 * Paged list of the user's fuel orders, fetched ten at a time from FuelOrderPresenter. pageIndex
 * is shared state: pull-to-refresh resets it to 1, and reaching the list's end increments it, both
 * before calling loadFuelOrders. onFuelOrdersLoaded reads pageIndex to decide whether to replace
 * the list (page 1) or append to it, and whether to show the empty view. Paging stops through
 * setLoadToEnd when a page comes back empty, null or failed.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.response.fuel.FuelOrderPageResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.FuelOrderView;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.FuelOrderPresenter;
import com.velnetro.risense.presenter.adapter.FuelRecordAdapter;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

public class FuelRecordActivity extends BaseActivity<FuelOrderPresenter> implements FuelOrderView {

    private SuperRecyclerView recyclerView;
    private FuelRecordAdapter adapter;
    private LinearLayout emptyView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * One-based number of the page most recently requested.
     */
    private int pageIndex = 1;

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fuel_record;
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);

        TextView title = findViewById(R.id.tv_title);
        title.setText("加油记录");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        // The empty listener makes the view clickable, so it takes taps instead of passing them to
        // views behind it.
        findViewById(R.id.framg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.empty_view);
        refreshLayout = findViewById(R.id.swp);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears any earlier end-of-data mark so paging works again after a refresh.
                recyclerView.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                pageIndex = 1;
                loadFuelOrders();
            }
        });
        adapter = new FuelRecordAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                refreshLayout.setRefreshing(true);
                // The counter moves before the request, so the response handler sees the page
                // number it asked for.
                pageIndex++;
                loadFuelOrders();
            }

            @Override
            public void onLoadStateChanged(boolean load) {

            }
        });
        recyclerView.setAdapter(adapter);
        loadFuelOrders();
    }

    // 加载加油订单
    private void loadFuelOrders() {
        // The page size of 10 is fixed here.
        executer.loadFuelOrders(pageIndex, 10);
    }

    @Override
    protected FuelOrderPresenter initExecutor() {
        return new FuelOrderPresenter(this);
    }

    @Override
    public void onFuelOrdersLoaded(boolean success, String errMsg, FuelOrderPageResponse response) {
        if (success) {
            // A null response or list is treated as the end of data. Only on the first page does
            // it switch to the empty view.
            if (response == null || response.getResList() == null) {
                recyclerView.setLoadToEnd(true);
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                if (pageIndex == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                if (pageIndex == 1) {
                    // Page 1 replaces the current items, so a refresh never duplicates rows.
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
                    // After a refresh the list scrolls back to the top.
                    recyclerView.smoothScrollToPosition(0);
                } else {
                    // A later page is appended, and only an empty page stops paging. A short page
                    // of, say, 4 items leaves paging on, and the next request that comes back
                    // empty then ends it.
                    if (response.getResList().size() == 0) {
                        recyclerView.setLoadToEnd(true);
                    }
                    refreshLayout.setRefreshing(false);
                    recyclerView.setLoadingState(false);
                    adapter.addItems(response.getResList());
                }
            }
        } else {
            showTip(errMsg);
            // A failure stops paging and flags the load as failed, and on the first page the empty
            // view replaces the list.
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadFailed(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
            if (pageIndex == 1) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

}
