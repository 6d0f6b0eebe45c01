/*
 * Shows the current user's orders with status "NO_PAY" as a paged list, with swipe-to-refresh and
 * load-more. loadData passes the page number and status to an OrderActionPresenter that was built
 * with this fragment, and the replies come back through the UserOrderCallback methods here. The
 * page field is state shared by all these paths: refresh and OrderEvent set it back to 1,
 * load-more increments it before loading, and onUserOrder reads it to choose between replacing and
 * appending rows. Item buttons reach itemListener through OrderAdapter, which opens payment, opens
 * a chat, or asks for confirmation before calling the executor. Each successful reply also stores
 * the reported total as the login user's noPayNum.
 */
package com.velnetro.risense.presenter.fragment;

import android.app.Activity;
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
import com.cytaza.server.packet.user.response.v2.userOrder.OrderInfoProductItem;
import com.cytaza.server.packet.user.response.v2.userOrder.UserOrderResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.OrderInfoCallback;
import com.velnetro.risense.callback.UserOrderCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.presenter.OrderActionPresenter;
import com.velnetro.risense.presenter.activity.PayOrderActivityNew;
import com.velnetro.risense.presenter.adapter.OrderAdapter;
import com.velnetro.risense.presenter.event.OrderEvent;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.ui.activity.chat.ChatActivity;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class OrderNoPayFragment extends BaseFragment<OrderInfoCallback> implements UserOrderCallback {

    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recyclerView;
    private OrderAdapter adapter;
    /**
     * 1-based page of the latest request; it must be set before loadData runs, because onUserOrder
     * checks page == 1 to decide whether to clear the adapter.
     */
    private int page = 1;
    /**
     * Sent with every request, so this fragment only ever asks for one order status.
     */
    private String status = "NO_PAY";
    private LinearLayout emptyView;

    /**
     * Per-item button handlers called by OrderAdapter; onDeleteOrder is left empty here.
     */
    private OrderAdapter.OrderActionListener itemListener = new OrderAdapter.OrderActionListener() {
        @Override
        public void onPrimaryAction(OrderInfoItem item) {
            Long orderId = item.getOrderId();
            String orderShowNum = item.getOrderShowNum();
            // The order id, display number and a boolean flag go in under the keys "order=",
            // "orderstr" and "daifukuanjoin"; request code 10000 is matched in onActivityResult.
            Intent intent = new Intent(context, PayOrderActivityNew.class);
            intent.putExtra("order=",orderId);
            intent.putExtra("orderstr",orderShowNum);
            intent.putExtra("daifukuanjoin",true);
            startActivityForResult(intent,10000);
        }

        @Override
        public void onDeleteOrder(OrderInfoItem order) {
        }

        @Override
        public void onContactSeller(OrderInfoItem order) {
            Long storeId = order.getStoreId();
            // Starts as "" so the chat still opens when the picture can't be read; a null or empty
            // product list throws here, and the exception is caught and logged.
            String productMainPic = "";
            try {
                productMainPic = order.getProductList().get(0).getProductMainPic();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Quantities are summed over the product list, and any item whose count throws is
            // skipped; for example, quantities 2 and 3 give num 5 and the label "共5件".
            int num = 0;
            List<OrderInfoProductItem> productList = order.getProductList();
            if(productList != null){
                for (OrderInfoProductItem item : productList) {
                    try {
                        num += item.getProductNum();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Kept at least 1, so an order with no readable products still shows "共1件".
            if(num < 1){
                num = 1;
            }
            ChatActivity.startOrderChat(getActivity(), storeId, 1,order.getOrderId(), productMainPic, order.getOrderShowNum(), "共" + num + "件");

        }

        @Override
        public void onSecondaryAction(final OrderInfoItem order) {
            // Cancel only dismisses the dialog; OK calls executor.onOrderPaid with this order and
            // then dismisses it.
            final BaseDialog dialog = new BaseDialog(context);
            dialog.setTitle("取消订单通知:");
            dialog.setMessage("确认取消 " + order.getStoreName() + " 订单?");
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
                    executor.onOrderPaid(order);
                    dialog.dismiss();
                    return false;
                }
            });
            dialog.show();
        }
    };

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    protected void loadData() {
        // Uses the current page and status, so callers must adjust page first.
        executor.onOrderFailed(page, status);
    }



    @Override
    protected void initView(View f) {
        // A no-op listener still makes the view clickable, so taps on it are consumed instead of
        // reaching the views beneath.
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
                // Clears the end-of-list flag left by an empty or failed load, so load-more works
                // again after a refresh.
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
                // page is incremented before loadData, so the request asks for the next page;
                // onUserOrder then appends rather than replaces.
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
        // The presenter gets this fragment, so its results arrive in onUserOrder, onOrderStatus
        // and the other callbacks below.
        return new OrderActionPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 10000, started from onPrimaryAction, finishes the host
        // activity.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 10000){
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(OrderEvent event) {
        // Skips only when the fragment is visible and the event is null. A non-null event always
        // reloads, and so does a null event while the fragment is hidden.
        if(getUserVisibleHint() && event == null)
            return ;
        recyclerView.setLoadToEnd(false);
        page = 1;
        loadData();
    }


    @Override
    public void onUserOrder(boolean success, String desp, UserOrderResponse response) {
        if (success) {
            // The total is written to the database only when it is non-null; the in-memory field
            // below is set either way, so a null total also clears it.
            if (response.getTotal() != null){
                UserAccountBean userAccountBean = AppContext.self().CURRENT_LOGIN_USER;
                userAccountBean.setNoPayNum(response.getTotal());
                DatabaseManage.update(userAccountBean, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
            }
            AppContext.self().CURRENT_LOGIN_USER.setNoPayNum(response.getTotal());
            // For the first page the adapter is cleared before new rows are added, and an empty
            // result both marks the end and swaps the list for the empty view.
            if (page == 1) {
                adapter.clear();
                if (response.getResList().size() == 0) {
                    recyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                adapter.addItems(response.getResList());
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                // After a full reload the list is scrolled back to the top.
                recyclerView.smoothScrollToPosition(0);
            } else {
                // For later pages an empty result marks the end, so load-more stops until the next
                // refresh.
                if (response.getResList().size() == 0) {
                    recyclerView.setLoadToEnd(true);
                }
                refreshLayout.setRefreshing(false);
                recyclerView.setLoadingState(false);
                adapter.addItems(response.getResList());
                adapter.notifyDataSetChanged();
            }
        } else {
            // A failure sets end and error flags, which stop load-more until refresh clears them.
            // The empty view replaces the list only on page 1, so rows already loaded stay
            // visible.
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
        if(success){
            // List.indexOf finds the row by OrderInfoItem equality, not by identity.
            int index = adapter.getItems().indexOf(orderItem);
            adapter.remove(index);
            showTip("操作成功!");
            // A null OrderEvent makes order lists reload through onListUpdate, except a visible
            // one, which skips it.
            EventBus.getDefault().post(new OrderEvent(null));
        }else{
            showTip(resasion);
        }
    }

    @Override
    public void onOrderUpdated(boolean success, String resasion, OrderInfoItem orderItem) {

    }

    @Override
    public void onOperationResult(boolean success, String reason) {

    }

}
