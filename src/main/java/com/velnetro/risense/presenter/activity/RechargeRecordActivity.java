/*
 * Lists recharge records page by page in a pull-to-refresh list that asks for more rows at its
 * end. loadRecharges sends the current pageIndex and the fixed pageSize to the executor, and the
 * response is handled in onRechargeListLoaded. Pull-to-refresh resets to page 1, and reaching the
 * list end advances pageIndex before the next request. The callback replaces the list for page 1
 * and appends for later pages. pageIndex is shared by these paths and is read back when the result
 * arrives, so it must already hold the page that was requested.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.dto.StoreRechargeListDto;
import com.cytaza.server.packet.user.response.store.GetRechargeListPageResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.PagingCallback;
import com.velnetro.risense.callback.RechargeListCallback;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.RechargePresenter;
import com.velnetro.risense.presenter.adapter.RechargeRecordAdapter;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.cytaza.base_common.log.AppLogger;

import java.util.List;

/**
 * Description: 充值记录
 */
@Deprecated
public class RechargeRecordActivity extends BaseActivity<PagingCallback> implements RechargeListCallback, LoadNextListener {

    /**
     * 1-based number of the page last requested; onRechargeListLoaded reads it to choose between
     * replacing and appending rows.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page; this class never changes it.
     */
    private int pageSize = 15;
    private SuperRecyclerView recyclerView;
    private RechargeRecordAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyView;

    @Override
    protected PagingCallback initExecutor() {
        return new RechargePresenter(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void init() {
        //启动状态栏白色模式
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);

        TextView title = findViewById(R.id.tv_title);
        title.setText("充值记录");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);

        // 空点击事件，拦截点击
        findViewById(R.id.framg).setOnClickListener(v -> {
        });

        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.empty_view);

        refreshLayout = findViewById(R.id.swp);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the end flag first lets load-more work again after a list that had
                // reached its end is refreshed.
                recyclerView.setLoadToEnd(false);

                refreshLayout.setRefreshing(true);
                // Going back to page 1 makes the result replace the adapter contents instead of
                // being appended.
                pageIndex = 1;
                loadRecharges();
            }
        });

        adapter = new RechargeRecordAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadNextListener(this);
        recyclerView.setAdapter(adapter);
        loadRecharges();
    }


    private void loadRecharges() {
        // Sends the current page number and size; the response is handled by onRechargeListLoaded.
        executer.onPagingChanged(pageIndex, pageSize);
    }


    @Override
    public void onLoadNext() {
        // 加载更多
        refreshLayout.setRefreshing(true);
        // Incremented before the request so the result is treated as an appended page; for
        // example, after the first page of 15 rows, this asks for page 2.
        pageIndex++;

        loadRecharges();
    }


    @Override
    public void onRechargeListLoaded(boolean success, String msg, GetRechargeListPageResponse result) {
        if (success) {
            if (result == null || result.getRechargeListList() == null) {
                // 列表请求结果为空
                recyclerView.setLoadToEnd(true);
                refreshLayout.setRefreshing(false);
                // 停止加载
                recyclerView.setLoadingState(false);
                if (pageIndex == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                return;
            }

            if (pageIndex == 1) {
                // 清空原来的数据
                adapter.clear();
                List<StoreRechargeListDto> data = result.getRechargeListList();
                // An empty first page still reaches addItems below with the empty list, so the
                // adapter ends up with no rows.
                if (data.size() == 0) {
                    recyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.addItems(data);

                refreshLayout.setRefreshing(false);
                // 停止加载
                recyclerView.setLoadingState(false);
                recyclerView.smoothScrollToPosition(0);
            } else {
                AppLogger.log("getRechargeListPageResult: " + result.getRechargeListList().size());
                // Only a later page with zero rows sets the end flag. A page shorter than pageSize
                // does not, so the end is found by one more request that comes back empty.
                if (result.getRechargeListList().size() == 0) {
                    recyclerView.setLoadToEnd(true);
                }
                // 停止刷新
                refreshLayout.setRefreshing(false);
                // 停止加载
                recyclerView.setLoadingState(false);
                adapter.addItems(result.getRechargeListList());
            }

        } else {
            // 加载失败，更新UI
            showTip(msg);
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadFailed(true);
            // 停止刷新
            refreshLayout.setRefreshing(false);
            // 停止加载
            recyclerView.setLoadingState(false);
            // Only a failing first page swaps in the empty view, so rows already shown stay
            // visible after a failed load-more.
            if (pageIndex == 1) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onLoadStateChanged(boolean state) {

    }

}
