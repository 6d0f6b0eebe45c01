/*
 * Shows one paged list of second-kill orders, filtered by the orderType passed to newInstance. The
 * PromotionOrderPresenter loads pages and reports back through the SecondKillOrderView callbacks.
 * pageIndex is the shared state between them. Pull-to-refresh, a SecondKillOrderUpdateEvent and a
 * successful order change each reset it to 1. Load-next increments it. onOrderListResult replaces
 * the list for page 1 and appends for later pages. Row actions from the adapter either open other
 * screens or, after a confirm dialog, call the presenter. Successful changes post EventBus events
 * so that subscribers reload.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.dto.PromotionOrderInfoBean;
import com.cytaza.server.packet.user.response.secondKill.PromotionOrderResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.SecondKillOrderPresenter;
import com.velnetro.risense.callback.SecondKillOrderView;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.presenter.PromotionOrderPresenter;
import com.velnetro.risense.presenter.activity.LogisticsActivity;
import com.velnetro.risense.presenter.activity.PromotionOderDetailActivity;
import com.velnetro.risense.presenter.activity.PromotionPayOrderActivity;
import com.velnetro.risense.presenter.activity.SecondKillDetailActivity;
import com.velnetro.risense.presenter.adapter.SecondKillOrderAdapter;
import com.velnetro.risense.presenter.event.OrderEvent;
import com.velnetro.risense.presenter.event.SecondKillOrderUpdateEvent;
import com.velnetro.risense.ui.activity.chat.ChatActivity;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondKillOrderListFragment extends BaseFragment<SecondKillOrderPresenter> implements SecondKillOrderView {

    /**
     * Filter values for newInstance; the chosen one is passed unchanged to the presenter as
     * orderType.
     */
    public static String TYPE_ALL = "ALL";
    public static String TYPE_NO_PAY = "NO_PAY";
    public static String TYPE_PAYED = "PAYED";
    public static String TYPE_SHIPPED = "SHIPPED";

    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView orderRecyclerView;
    private View emptyView;
    /**
     * One-based page number that must be set before loadData, because onOrderListResult reads it
     * to decide between replacing and appending.
     */
    private int pageIndex = 1;
    private SecondKillOrderAdapter orderAdapter;
    /**
     * Stays null if the fragment was created without arguments, and is then passed as null to
     * loadOrderList.
     */
    private String orderType = null;
    /**
     * Passed to the adapter's constructor and changed in place here, each change followed by
     * notifyDataSetChanged.
     */
    private List<PromotionOrderInfoBean> orders = new ArrayList<>();

    public static SecondKillOrderListFragment newInstance(String type) {
        Bundle args = new Bundle();
        SecondKillOrderListFragment fragment = new SecondKillOrderListFragment();
        args.putString("orderType", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onOrderChangeResult(boolean status, String msg, PromotionOrderInfoBean promotionOrderInfoBean) {
        // On success reloads from page 1 and posts SecondKillOrderUpdateEvent for any subscribers
        // of that event; on failure only the message is shown.
        if (status) {
            pageIndex = 1;
            loadData();
            EventBus.getDefault().post(new SecondKillOrderUpdateEvent(null));
        } else {
            showTip(msg);
        }
    }

    @Override
    protected SecondKillOrderPresenter initExecutor() {
        return new PromotionOrderPresenter(this);
    }

    @Override
    public void onRemindShipmentResult(boolean status, String msg, PromotionOrderInfoBean promotionOrderInfoBean) {
        if (status) {
            showTip("提醒成功");
        } else {
            showTip(msg);
        }
    }

    @Override
    protected void initView(View p_viewRoot) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getString("orderType");
        }

        refreshLayout = (SwipeRefreshLayout) p_viewRoot.findViewById(R.id.order_list_srl);
        orderRecyclerView = (SuperRecyclerView) p_viewRoot.findViewById(R.id.order_list_rv);
        emptyView = p_viewRoot.findViewById(R.id.order_list_empty);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the end-of-list flag so load-next works again after an earlier page
                // reached the end.
                orderRecyclerView.setLoadToEnd(false);
                refreshLayout.setRefreshing(true);
                pageIndex = 1;
                loadData();
            }
        });
        orderAdapter = new SecondKillOrderAdapter(context, orders);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        orderRecyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadStateChanged(boolean isNoResult) {
            }

            @Override
            public void onLoadNext() {
                // Increments before loadData, so the result arrives with pageIndex above 1 and is
                // appended.
                refreshLayout.setRefreshing(true);
                pageIndex++;
                loadData();
            }
        });
        orderRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnOrderActionListener(new SecondKillOrderAdapter.OrderActionListener() {
            @Override
            public void onPay(int position, PromotionOrderInfoBean promotionOrderInfoBean) {
                // Opens the payment screen with the order's internal id and its display id.
                PromotionPayOrderActivity.startPollOnly(getContext(), promotionOrderInfoBean.getOrderId(), promotionOrderInfoBean.getOrderShowId(), false);
            }

            @Override
            public void onContactSeller(int position, PromotionOrderInfoBean promotionOrderInfoBean) {
                // Opens a chat about this order with the store, passing the order id, the product
                // image and the display number.
                Long id = promotionOrderInfoBean.getStoreId();
                int roleType = 2;
                Long orderId = promotionOrderInfoBean.getOrderId();
                String imageUrl = promotionOrderInfoBean.getProductMainUrl();
                String orderNo = promotionOrderInfoBean.getOrderShowId();
                ChatActivity.startOrderChat(getActivity(), id, roleType, orderId, imageUrl, orderNo, "共1件");
            }

            @Override
            public void onItemClick(int position, PromotionOrderInfoBean order) {
                PromotionOderDetailActivity.start(getContext(), order.getOrderId());
            }

            @Override
            public void onRemindShipment(int position, PromotionOrderInfoBean order) {
                // The result returns through onRemindShipmentResult.
                executor.remindShipment(order);
            }

            @Override
            public void onViewLogistics(int position, PromotionOrderInfoBean order) {
                Intent intent = new Intent(context, LogisticsActivity.class);
                intent.putExtra("SecondKillOrder", "second_Kill");
                intent.putExtra("order=", order.getOrderId());
                startActivity(intent);
            }

            @Override
            public void onGoodsClick(int position, PromotionOrderInfoBean order) {
                SecondKillDetailActivity.start(SecondKillOrderListFragment.this.getContext(), order.getActivityId());
            }

            @Override
            public void onCancelOrder(int position, final PromotionOrderInfoBean order) {
                // Only the OK button calls cancelOrder, and its result returns through
                // onOrderChangeResult. Both handlers dismiss the dialog themselves and return
                // false.
                BaseDialog dialog = new BaseDialog(context);
                dialog.setTitle("取消订单通知:");
                dialog.setMessage("确认取消 " + order.getStoreName() + " 订单？");
                dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        return false;
                    }
                });
                dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                    @Override
                    public boolean onClick(BaseDialog confirmDialog) {
                        executor.cancelOrder(order);
                        confirmDialog.dismiss();
                        return false;
                    }
                });
                dialog.show();
            }

            @Override
            public void onConfirmReceipt(int position, final PromotionOrderInfoBean order) {
                // Same confirm pattern as cancelling; only OK calls confirmReceipt, whose result
                // returns through onConfirmReceiptResult.
                BaseDialog dialog = new BaseDialog(context);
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
                    public boolean onClick(BaseDialog confirmDialog) {
                        executor.confirmReceipt(order);
                        confirmDialog.dismiss();
                        return false;
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_second_kill_order_fragment, container, false);
    }

    @Override
    protected void loadData() {
        // Sends the current pageIndex and orderType, so every caller sets pageIndex first.
        executor.loadOrderList(pageIndex, orderType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(SecondKillOrderUpdateEvent event) {
        try {
            pageIndex = 1;
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override

    public void onConfirmReceiptResult(boolean status, String msg, PromotionOrderInfoBean promotionOrderInfoBean) {
        if (status) {
            // Updates the bean in place to FINISHED and redraws it without reloading the page,
            // then posts OrderEvent for other subscribers.
            promotionOrderInfoBean.setPromotionOrderStatus("FINISHED");
            orderAdapter.notifyDataSetChanged();
            showTip("操作成功!");
            EventBus.getDefault().post(new OrderEvent(null));
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onOrderListResult(boolean status, String msg, PromotionOrderResponse promotionOrderResponse) {
        if (status) {
            // Page 1 replaces the whole list. An empty first page marks the end and shows
            // emptyView in place of the list.
            if (pageIndex == 1) {
                orders.clear();
                orders.addAll(promotionOrderResponse.getResList());
                orderAdapter.notifyDataSetChanged();
                if (orders.size() == 0) {
                    orderRecyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    orderRecyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    orderRecyclerView.setVisibility(View.VISIBLE);
                }

                refreshLayout.setRefreshing(false);
                orderRecyclerView.setLoadingState(false);
                // Scrolls back to the top after a fresh first page, since the items before it were
                // replaced.
                orderRecyclerView.smoothScrollToPosition(0);
            } else {
                // An empty later page marks the end so no further load-next follows; the empty
                // list is still appended.
                if (promotionOrderResponse.getResList().size() == 0) {
                    orderRecyclerView.setLoadToEnd(true);
                }
                refreshLayout.setRefreshing(false);
                orderRecyclerView.setLoadingState(false);
                orders.addAll(promotionOrderResponse.getResList());
                orderAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure the list is marked ended with no result and both loading indicators stop.
            // emptyView replaces the list only when page 1 failed, so earlier pages stay visible
            // after a failed load-next.
            showTip(msg);
            orderRecyclerView.setLoadToEnd(true);
            orderRecyclerView.notifyNoResult(true);
            refreshLayout.setRefreshing(false);
            orderRecyclerView.setLoadingState(false);
            if (pageIndex == 1) {
                emptyView.setVisibility(View.VISIBLE);
                orderRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
