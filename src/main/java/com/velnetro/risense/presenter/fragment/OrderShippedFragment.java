/*
 * Shows the current user's orders with status "SHIPPED" as a paged list, with swipe-to-refresh and
 * load-more. loadData sends the page and status to an OrderActionPresenter built with this
 * fragment, and onUserOrder fills the adapter, replacing rows on page 1 and appending them
 * otherwise. Item buttons open a logistics screen, or show confirmation dialogs that call
 * executor.onOrderReceived or executor.onOrderCancelled. When onOrderUpdated reports success, the
 * row is removed, the user's finished count goes up by one and is saved, and an OrderEvent tells
 * other order lists to reload. Each list reply stores the total as the login user's shippedNum.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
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
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.presenter.OrderActionPresenter;
import com.velnetro.risense.presenter.activity.LogisticsActivity;
import com.velnetro.risense.presenter.adapter.OrderAdapter;
import com.velnetro.risense.presenter.event.OrderEvent;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class OrderShippedFragment extends BaseFragment<OrderInfoCallback> implements UserOrderCallback {

    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recyclerView;
    private OrderAdapter adapter;
    /**
     * Page of the pending request, 1-based; it is reset to 1 by refresh and onListUpdate, and
     * incremented by load-more.
     */
    private int page = 1;
    private String status = "SHIPPED";
    private LinearLayout emptyView;

    /**
     * All four item actions are handled here except onSecondaryAction, which is empty.
     */
    private OrderAdapter.OrderActionListener itemListener = new OrderAdapter.OrderActionListener() {

        @Override
        public void onDeleteOrder(final OrderInfoItem order) {
            // Cancel just dismisses the dialog; OK calls executor.onOrderCancelled with the whole
            // order and then dismisses it.
            final BaseDialog dialog = new BaseDialog(context);
            dialog.setTitle("删除通知:");
            dialog.setMessage("确认删除 " + order.getStoreName() + " 订单?");
            dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog) {
                    dialog.dismiss();
                    return false;
                }
            });
            dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog) {
                    executor.onOrderCancelled(order);
                    dialog.dismiss();
                    return false;
                }
            });
            dialog.show();
        }

        @Override
        public void onPrimaryAction(final OrderInfoItem order) {
            // Confirming calls executor.onOrderReceived; the reply is expected in onOrderUpdated,
            // which removes the row.
            final BaseDialog dialog = new BaseDialog(context);
            dialog.setTitle("确认收货通知:");
            dialog.setMessage("是否确认收货?");
            dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog) {
                    dialog.dismiss();
                    return false;
                }
            });
            dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog) {
                    executor.onOrderReceived(order);
                    dialog.dismiss();
                    return false;
                }
            });

            dialog.show();
        }

        @Override
        public void onSecondaryAction(OrderInfoItem item) {

        }

        @Override
        public void onContactSeller(OrderInfoItem item) {
                //查看物流
            Intent intent = new Intent(context, LogisticsActivity.class);
            // Passes the order id under the key "order=" and starts the screen without waiting for
            // a result.
            intent.putExtra("order=",item.getOrderId());
            startActivity(intent);
        }
    };

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    protected void loadData() {
        // Relies on page being set by the caller before this runs.
        executor.onOrderFailed(page, status);
    }


    @Override
    protected void initView(View f) {
        // The no-op listener makes the view clickable, so taps on it are consumed.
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
                // Clearing the end flag lets load-more run again after a previous empty or failed
                // page.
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
                // page moves forward before loadData, so onUserOrder treats the reply as an
                // appended page.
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
        // Reloads for any non-null event, or for a null event while hidden; this fragment's own
        // null post in onOrderUpdated is therefore skipped while it is visible.
        if(getUserVisibleHint() && event == null)
            return ;
        recyclerView.setLoadToEnd(false);
        page = 1;
        loadData();
    }


    @Override
    public void onUserOrder(boolean success, String desp, UserOrderResponse response) {
        if (success) {
            // The total is saved to the database only when non-null, but it is always assigned to
            // the in-memory user.
            if (response.getTotal() != null){
                UserAccountBean userAccountBean = AppContext.self().CURRENT_LOGIN_USER;
                userAccountBean.setShippedNum(response.getTotal());
                DatabaseManage.update(userAccountBean, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
            }
            AppContext.self().CURRENT_LOGIN_USER.setShippedNum(response.getTotal());
            // On page 1 the rows are replaced; an empty result marks the end and shows the empty
            // view in place of the list.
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
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                recyclerView.smoothScrollToPosition(0);
            } else {
                // On later pages, an empty reply marks the end before the (empty) append.
                if (response.getResList().size() == 0) {
                    recyclerView.setLoadToEnd(true);
                }
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                adapter.addItems(response.getResList());
                adapter.notifyDataSetChanged();
            }
        } else {
            // After a failure, load-more stays off until refresh; the empty view replaces the list
            // only on the first page.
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

    }

    @Override
    public void onOrderStatus(boolean success, String resasion, OrderInfoItem orderItem) {

    }

    @Override
    public void onOrderUpdated(boolean success, String resasion, OrderInfoItem orderItem) {
        if(success){
            // List.indexOf locates the row by OrderInfoItem equality.
            int index = adapter.getItems().indexOf(orderItem);
            adapter.remove(index);
            showTip("收货完成!");
            UserAccountBean userAccountBean = AppContext.self().CURRENT_LOGIN_USER;
            // Adds one to the stored finished count and saves it for the current userId; for
            // example, 4 becomes 5.
            userAccountBean.setFinishedNum(userAccountBean.getFinishedNum() + 1L);
            DatabaseManage.update(userAccountBean, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
            // A null event makes the other order lists reload; this one skips it while visible,
            // and its row was already removed above.
            EventBus.getDefault().post(new OrderEvent(null));
        }else{
            showTip(resasion);
        }
    }

    @Override
    public void onOperationResult(boolean success, String reason) {

    }

}
