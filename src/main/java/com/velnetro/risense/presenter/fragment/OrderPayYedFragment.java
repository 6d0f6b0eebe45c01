/*
 * Shows the current user's orders with status "PAYED" as a paged list, with swipe-to-refresh and
 * load-more. loadData passes the page and status to an OrderActionPresenter built with this
 * fragment, and onUserOrder applies each reply: page 1 replaces the adapter contents, later pages
 * append. Refresh and OrderEvent set page back to 1, while load-more increments it first, so page
 * always names the request whose reply is pending. The contact-seller button is the only item
 * action: it sends the order id to executor.onOrderDeleted, and onOperationResult shows the
 * outcome. Each successful reply stores the total as the login user's payedNum.
 */
package com.velnetro.risense.presenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.response.v2.userOrder.OrderInfoItem;
import com.cytaza.server.packet.user.response.v2.userOrder.UserOrderResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.OrderInfoCallback;
import com.velnetro.risense.callback.UserOrderCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.presenter.OrderActionPresenter;
import com.velnetro.risense.presenter.adapter.OrderAdapter;
import com.velnetro.risense.presenter.event.OrderEvent;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class OrderPayYedFragment extends BaseFragment<OrderInfoCallback> implements UserOrderCallback {

    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recyclerView;
    private OrderAdapter adapter;
    /**
     * 1-based page number; onUserOrder reads it to choose between replacing rows (1) and appending
     * them (anything else).
     */
    private int page = 1;
    private String status = "PAYED";
    private LinearLayout emptyView;
    /**
     * Only onContactSeller acts. The other three handlers are empty, so those buttons do nothing
     * in this list.
     */
    private OrderAdapter.OrderActionListener itemListener = new OrderAdapter.OrderActionListener() {

        @Override
        public void onPrimaryAction(OrderInfoItem item) {

        }

        @Override
        public void onSecondaryAction(OrderInfoItem item) {

        }

        @Override
        public void onContactSeller(OrderInfoItem item) {
            // Only the order id is passed; the reply is expected in onOperationResult, which shows
            // a tip.
            executor.onOrderDeleted(item.getOrderId());
        }

        @Override
        public void onDeleteOrder(OrderInfoItem item) {

        }
    };

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    protected void loadData() {
        // Depends on page and status being set beforehand.
        executor.onOrderFailed(page, status);
    }


    @Override
    protected void initView(View f) {
        // The empty listener still makes this view clickable, so it consumes taps.
        f.findViewById(R.id.framg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        recyclerView = f.findViewById(R.id.recyclerview);
        emptyView = f.findViewById(R.id.lin_empty);
        //刷新
        refreshLayout = f.findViewById(R.id.swp);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the end flag and the page, so a refresh works again after an empty or
                // failed load.
                recyclerView.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                page = 1;
                loadData();
            }
        });

        adapter = new OrderAdapter(context, itemListener, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                // Incrementing page first makes the reply count as a later page in onUserOrder.
                refreshLayout.setRefreshing(true);
                page++;
                loadData();
            }

            @Override
            public void onLoadStateChanged(boolean b) {

            }
        });

        recyclerView.setAdapter(adapter);

    }

    @Override
    protected OrderInfoCallback initExecutor() {
        return new OrderActionPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(OrderEvent event) {
        // Returns only for a null event while visible; any non-null event, or a null one while
        // hidden, resets the page and reloads.
        if(getUserVisibleHint() && event == null)
            return ;
        recyclerView.setLoadToEnd(false);
        page = 1;
        loadData();
    }


    @Override
    public void onUserOrder(boolean success, String desp, UserOrderResponse response) {
        if (success) {
            // The total is persisted only when non-null, keyed by the current userId; the
            // in-memory payedNum is set even when it is null.
            if (response.getTotal() != null){
                UserAccountBean userAccountBean = AppContext.self().CURRENT_LOGIN_USER;
                userAccountBean.setPayedNum(response.getTotal());
                DatabaseManage.update(userAccountBean, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
            }
            AppContext.self().CURRENT_LOGIN_USER.setPayedNum(response.getTotal());
            if (page == 1) {
                adapter.clear();
                // On page 1, an empty result shows the empty view and marks the end; otherwise the
                // list is shown.
                if (response.getResList().size() == 0) {
                    recyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                }
                adapter.addItems(response.getResList());
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                recyclerView.smoothScrollToPosition(0);
            } else {
                // An empty later page marks the end; items are still appended, which is a no-op
                // for an empty list.
                if (response.getResList().size() == 0) {
                    recyclerView.setLoadToEnd(true);
                }
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                adapter.addItems(response.getResList());
                adapter.notifyDataSetChanged();
            }
        } else {
            // The end and error flags stop load-more until the next refresh, and the list is
            // hidden only on page 1.
            showTip(desp);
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

    @Override
    public void onOrderDetail(boolean success, String resasion, OrderInfoItem orderItem) {
        // do nothing
    }

    @Override
    public void onOrderStatus(boolean success, String resasion, OrderInfoItem orderItem) {
        // do nothing
    }

    @Override
    public void onOrderUpdated(boolean success, String resasion, OrderInfoItem orderItem) {

    }

    @Override
    public void onOperationResult(boolean success, String reason) {
        // Shows a fixed success tip, or the server's reason on failure.
        if(success){
            showTip("提醒成功");
        }else{
            showTip(reason);
        }
    }
}
