/*
 * Shows the user's shower orders as a paged list with pull-to-refresh and load-more. The page
 * field ties the parts together. A refresh resets it to 1, load-next increments it, reloadPage()
 * requests that page, and onShowerOrderPageLoaded() reads it to choose between replacing and
 * appending rows. Tapping an order opens CarWasherGuideActivity.start3 with the order id.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.dto.ShowerOrderListDTO;
import com.cytaza.server.packet.user.response.userOrder.PageShowerOrderResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.ShowerOrderCallback;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.OrderListPresenter;
import com.velnetro.risense.presenter.adapter.ShowerRecordRecordAdapter;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

public class ShowerRecordActivity extends BaseActivity<OrderListPresenter> implements ShowerOrderCallback {

    private static final String TAG = ShowerRecordActivity.class.getSimpleName();
    private TextView titleView;
    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recyclerView;
    private ShowerRecordRecordAdapter adapter;
    /**
     * A 1-based page number. The callback reads it to decide between replace and append, so it
     * must still match the requested page when the answer arrives.
     */
    private int page = 1;
    private LinearLayout emptyView;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ShowerRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_shower_record;
    }

    @Override
    protected OrderListPresenter initExecutor() {
        return new OrderListPresenter(this);
    }


    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        titleView = findViewById(R.id.tv_title);
        emptyView = findViewById(R.id.empty_view);
        titleView.setText("淋浴记录");
        refreshLayout = findViewById(R.id.water_record_swp);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the end-of-list flag so load-next can fire again after an earlier end or
                // error.
                recyclerView.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                // Reset before the request so the callback treats the result as a fresh first
                // page.
                page = 1;
                reloadPage();
            }
        });
        recyclerView = findViewById(R.id.water_record_recyclerview);
        adapter = new ShowerRecordRecordAdapter(this);
        //点击订单跳到引导页面
        adapter.setListener(new ShowerRecordRecordAdapter.ShowerRecordListener() {
            @Override
            public void onOrderClick(ShowerOrderListDTO item, long id) {
                CarWasherGuideActivity.start3(mContext, id);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                refreshLayout.setRefreshing(true);
                // Incremented before the request. If that page fails, the error branch marks the
                // end, and no further page loads until a pull-to-refresh resets page to 1.
                page++;
                reloadPage();
            }

            @Override
            public void onLoadStateChanged(boolean toFirst) {
            }
        });
        recyclerView.setAdapter(adapter);
        reloadPage();
    }


    public void reloadPage() {
        // Each request asks for a fixed page size of 20 rows.
        executer.loadOrders(page, 20);
    }

    @Override
    public void onShowerOrderPageLoaded(boolean success, String statusErrorMsg, PageShowerOrderResponse localRes) {
        if (success) {
            if (localRes.getResList() != null) {
                if (page == 1) {
                    // Page 1 replaces the list, so a refresh drops rows loaded from earlier pages.
                    adapter.clear();
                    if (localRes.getResList().size() == 0) {
                        recyclerView.setLoadToEnd(true);
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    adapter.addItems(localRes.getResList());
                    refreshLayout.setRefreshing(false);
                    recyclerView.setLoadingState(false);
                    // After a first-page load the list scrolls back to the top.
                    recyclerView.smoothScrollToPosition(0);

                } else {
                    // Only an empty page marks the end: a short page such as 7 rows still lets one
                    // more request go out, which then comes back empty.
                    if (localRes.getResList().size() == 0) {
                        recyclerView.setLoadToEnd(true);

                    }
                    refreshLayout.setRefreshing(false);
                    recyclerView.setLoadingState(false);
                    adapter.addItems(localRes.getResList());
                }
            } else {
                // A null list is treated like an empty one: the data has ended, and the first page
                // shows the empty view.
                recyclerView.setLoadToEnd(true);
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                if (page == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            // A failure marks both the end and the error state; on page 1 the empty view replaces
            // the list, while on later pages the rows already loaded stay visible.
            showTip(statusErrorMsg);
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadError(true);
            refreshLayout.setRefreshing(false);
            recyclerView.setLoadingState(false);
            if (page == 1) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
