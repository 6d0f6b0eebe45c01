/*
 * Paging runs through executer.loadPage(isRefresh): a pull, the first load and the list's
 * load-next callback all call it, and onNoCommentItemsLoaded gets the same flag back to decide
 * between replacing and appending. The swipe spinner is the busy indicator for both kinds of load.
 * The list's load-to-end flag is set by an empty page and cleared by a pull.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.response.order.OrderProductNoCommentItemResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.OrderUnEvaluatedPresenter;
import com.velnetro.risense.callback.OrderUnEvaluatedView;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.NoCommentOrderPresenter;
import com.velnetro.risense.presenter.adapter.OrderUnEvaluatedAdapter;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

/**
 * 待评价 from the "my" tab: the bought products still waiting for a review, a page at a time. A
 * row's button opens EvaluateActivity for it (OrderUnEvaluatedAdapter).
 */
public class OrderUnEvaluatedActivity extends BaseActivity<OrderUnEvaluatedPresenter> implements OrderUnEvaluatedView {

    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView listView;
    private View emptyLayout;
    private OrderUnEvaluatedAdapter adapter;

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_order_unevaluated;
    }

    @Override
    protected OrderUnEvaluatedPresenter initExecutor() {
        return new NoCommentOrderPresenter(this);
    }

    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText("待评价");
        emptyLayout = findViewById(R.id.lin_empty);
        refreshLayout = findViewById(R.id.swp);
        listView = findViewById(R.id.list);
        refreshLayout.setOnRefreshListener(() -> {
            // Clearing the end flag first lets paging resume after a refresh.
            listView.setLoadToEnd(false);
            executer.loadPage(true);
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                // A next-page load shows the same swipe spinner as a refresh.
                refreshLayout.setRefreshing(true);
                executer.loadPage(false);
            }

            @Override
            public void onLoadStateChanged(boolean isLoading) {
            }
        });
        adapter = new OrderUnEvaluatedAdapter(this);
        listView.setAdapter(adapter);
        refreshLayout.setRefreshing(true);
        executer.loadPage(true);
    }

    @Override
    public void onNoCommentItemsLoaded(boolean success, String msg, OrderProductNoCommentItemResponse response, boolean isRefresh) {
        // Both indicators are cleared on every reply, failures included.
        refreshLayout.setRefreshing(false);
        listView.setLoadingState(false);
        // A failed load keeps the current rows and the empty view as they were.
        if (!success || response == null) {
            showTip(msg);
            return;
        }
        // Only a refresh clears the rows; a next page is appended after them.
        if (isRefresh) {
            adapter.clear();
        }
        // A null or empty page marks the end instead of adding rows.
        if (response.getList() == null || response.getList().isEmpty()) {
            listView.setLoadToEnd(true);
        } else {
            adapter.addItems(response.getList());
        }
        adapter.notifyDataSetChanged();
        // Emptiness is judged after the merge: a refresh that returns an empty page clears the
        // adapter to a count of 0, so the empty layout shows and the list hides; the same empty
        // page after loaded rows leaves those rows visible.
        boolean empty = adapter.getItemCount() == 0;
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
