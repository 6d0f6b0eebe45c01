/*
 * Shows a paged list of the user's orders, optionally filtered by the "orderStatus" argument, with
 * pull-to-refresh and load-next paging. Loads go through the executor (an OrderActionPresenter
 * built in initExecutor) using pageNum and orderStatus; results return through the
 * UserOrderCallback methods, which fill OrderAdapter. Item buttons route through itemListener,
 * which switches on the order's status string to open payment, reorder, logistics, chat or rating
 * screens, or shows a confirm dialog before asking the executor to change the order. After a
 * successful change the item is updated locally and an OrderEvent is posted, and onListUpdate
 * reloads from page one. pageNum is reset on refresh or event and increased on load-next, and
 * onUserOrder uses it to choose between replacing and appending the list.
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

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.response.v2.userOrder.OrderInfoItem;
import com.cytaza.server.packet.user.response.v2.userOrder.OrderInfoProductItem;
import com.cytaza.server.packet.user.response.v2.userOrder.UserOrderResponse;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.OrderInfoCallback;
import com.velnetro.risense.callback.UserOrderCallback;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.presenter.OrderActionPresenter;
import com.velnetro.risense.presenter.activity.LogisticsActivity;
import com.velnetro.risense.presenter.activity.PayOrderActivityNew;
import com.velnetro.risense.presenter.activity.SureOrderActivityNew;
import com.velnetro.risense.presenter.activity.ThesunActivity;
import com.velnetro.risense.presenter.adapter.OrderAdapter;
import com.velnetro.risense.presenter.event.OrderEvent;
import com.velnetro.risense.ui.activity.chat.ChatActivity;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;
import com.velnetro.risense.view.recycleview.LoadNextListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderAllFragment extends BaseFragment<OrderInfoCallback> implements UserOrderCallback {


    private SuperRecyclerView recyclerView;
    private OrderAdapter adapter;
    private LinearLayout emptyView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * 1-based page of the next request; onUserOrder treats 1 as "replace the list" and anything
     * larger as "append".
     */
    private int pageNum = 1;
    /**
     * Null when no argument was given; passed unchanged to the executor as the status filter.
     */
    private String orderStatus = null;

    private OrderAdapter.OrderActionListener itemListener = new OrderAdapter.OrderActionListener() {
        @Override
        public void onPrimaryAction(final OrderInfoItem item) {

            // getOrderStatus must be non-null, since a switch on a null String throws
            // NullPointerException.
            String orderStatus=item.getOrderStatus();
            // NO_PAY opens payment, SHIPPED asks to confirm receipt, and RATED, FINISHED and the
            // three CANCEL_ statuses reorder through openSureOrder; any other status, such as
            // PAYED, does nothing.
            switch (orderStatus) {
                case "NO_PAY":
                    openPayOrder(item);
                    break;
                case "SHIPPED":
                    BaseDialog baseDialog = new BaseDialog(context);
                    baseDialog.setTitle("确认收货通知:");
                    baseDialog.setMessage("是否确认收货?");
                    baseDialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog) {
                            dialog.dismiss();
                            return false;
                        }
                    });
                    baseDialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog) {
                            // Only the OK button triggers the receipt call; the outcome comes back
                            // through one of the callback methods below.
                            executor.onOrderReceived(item);
                            dialog.dismiss();
                            return false;
                        }
                    });
                    baseDialog.show();
                    break;
                case "RATED":
                    openSureOrder(item);
                    break;
                case "CANCEL_TIMEOUT":
                    //再次购买
                    openSureOrder(item);
                    break;
                case "CANCEL_STORE":
                    //再次购买
                    openSureOrder(item);
                    break;
                case "CANCEL_USER":
                    //再次购买
                    openSureOrder(item);
                    break;
                case "FINISHED":
                    //再次购买
                    openSureOrder(item);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSecondaryAction(final OrderInfoItem item) {
            String orderStatus=item.getOrderStatus();
            // Maps the status to an action code: NO_PAY 0, PAYED 1, SHIPPED 2, FINISHED 3, and -1
            // for anything else, which falls through to no action.
            int ret = -1;
            switch (orderStatus) {
                case "NO_PAY":
                    ret = 0;
                    break;
                case "PAYED":
                    ret = 1;
                    break;
                case "SHIPPED":
                    ret = 2;
                    break;
                case "FINISHED":
                    ret = 3;
                    break;
                default:
                    break;
            }
            switch (ret) {
                case 0:
                    BaseDialog baseDialog = new BaseDialog(context);
                    baseDialog.setTitle("取消订单通知:");
                    baseDialog.setMessage("确认取消 " + item.getStoreName() + " 订单?");
                    baseDialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog) {
                            dialog.dismiss();
                            return false;
                        }
                    });
                    baseDialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog) {
                            // The cancel confirmation forwards the item to executor.onOrderPaid.
                            executor.onOrderPaid(item);
                            dialog.dismiss();
                            return false;
                        }
                    });
                    baseDialog.show();
                    break;
                case 1:
                    // PAYED orders call onOrderDeleted with just the order id, without a
                    // confirmation dialog.
                    executor.onOrderDeleted(item.getOrderId());
                break;
                case 2:
                    //查看物流
                    Intent intent = new Intent(context, LogisticsActivity.class);
                    // The extra key is literally "order=", the same key used for the
                    // ThesunActivity and PayOrderActivityNew intents, so receivers must read that
                    // exact string.
                    intent.putExtra("order=", item.getOrderId());
                    startActivity(intent);
                    break;
                case 3:
                    //联系客服
                    openChat(item);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onDeleteOrder(final OrderInfoItem item) {
            BaseDialog baseDialog = new BaseDialog(context);
            baseDialog.setTitle("删除通知:");
            baseDialog.setMessage("确认删除 " + item.getStoreName() + " 订单?");
            baseDialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog) {
                    dialog.dismiss();
                    return false;
                }
            });
            baseDialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
                @Override
                public boolean onClick(BaseDialog dialog) {
                    executor.onOrderCancelled(item);
                    dialog.dismiss();
                    return false;
                }
            });
            baseDialog.show();
        }

        @Override
        public void onContactSeller(OrderInfoItem item) {
            String orderStatus=item.getOrderStatus();
            int ret = -1;
            switch (orderStatus) {
                case "NO_PAY":
                    ret = 0;
                    break;
                case "PAYED":
                    ret = 1;
                    break;
                case "SHIPPED":
                    ret = 2;
                    break;
                case "FINISHED":
                    ret = 3;
                    break;
                default:
                    break;
            }
            // NO_PAY, PAYED and SHIPPED open a chat about the order; FINISHED opens ThesunActivity
            // with the product list and order id; other statuses do nothing.
            switch (ret) {
                case 0:
                    openChat(item);
                    break;
                case 1:
                    openChat(item);
                    break;
                case 2:
                    openChat(item);
                    break;
                case 3:
                    Long order = item.getOrderId();
                    // The product list must be an ArrayList at runtime, or this cast throws
                    // ClassCastException.
                    ArrayList<OrderInfoProductItem> serializable = (ArrayList<OrderInfoProductItem>) item.getProductList();
                    Intent intent = new Intent(context, ThesunActivity.class);
                    intent.putExtra("serializablekey", serializable);
                    intent.putExtra("order=", order);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens an order chat keyed by the store id. The icon is the first product's main picture,
     * left empty if that lookup throws (for example, a null or empty list). The count label sums
     * all product quantities with a floor of one: products of 2 and 3 give "共5件", and an empty
     * list gives "共1件".
     */
    private void openChat(OrderInfoItem item) {
        Long order = item.getStoreId();
        String icon = "";
        try {
            icon = item.getProductList().get(0).getProductMainPic();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int num = 0;

        List<OrderInfoProductItem> productList = item.getProductList();
        if (productList != null) {
            for (OrderInfoProductItem infoProductItem : productList) {

                try {
                    num += infoProductItem.getProductNum();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (num < 1) {
            num = 1;
        }
        ChatActivity.startOrderChat(getActivity(), order, 1, item.getOrderId(), icon, item.getOrderShowNum(), "共" + num + "件");
    }

    public static OrderAllFragment newInstance(String orderStatus) {

        Bundle args = new Bundle();
        OrderAllFragment fragment = new OrderAllFragment();
        args.putString("orderStatus", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderStatus = bundle.getString("orderStatus");
        }
        // The empty listener consumes taps on the root view so they do not reach views underneath.
        rootView.findViewById(R.id.framg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击事件
            }
        });
        recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.recyclerview);
        emptyView = (LinearLayout) rootView.findViewById(R.id.lin_empty);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swp);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the end-of-list flag and returns to page 1 so the reply replaces the list
                // instead of appending.
                recyclerView.setLoadToEnd(false);
                swipeRefresh.setRefreshing(true);
                pageNum = 1;
                loadData();
            }
        });
        adapter = new OrderAdapter(context, itemListener, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadNext() {
                swipeRefresh.setRefreshing(true);
                // The page is advanced before loading, so onUserOrder sees pageNum > 1 and
                // appends.
                pageNum++;
                loadData();
            }

            @Override
            public void onLoadStateChanged(boolean isLoadEnd) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    /**
     * Reorders the same products: builds a productId-to-quantity map from the order's product
     * list, which must be non-null, and passes the order's service flags, fuel price, store, wash
     * program and fuel gun to SureOrderActivityNew. The coupon list is always empty and addressId
     * is -1.
     */
    public void openSureOrder(OrderInfoItem item) {

        List<OrderInfoProductItem> productList = item.getProductList();
        List<Object> cartItemDtos = new ArrayList<>();
        HashMap hashMap = new HashMap();
        for (int i = 0; i < productList.size(); i++) {
            OrderInfoProductItem itemss = productList.get(i);
            hashMap.put(itemss.getProductId(), itemss.getProductNum());
        }
        Intent intent = new Intent(context, SureOrderActivityNew.class);
        intent.putExtra("couponList", (Serializable) cartItemDtos);
        intent.putExtra("hasFuel", item.getHasFuel());
        intent.putExtra("hasWash", item.getHasCarWash());
        intent.putExtra("hasWater", item.getHasWater());
        intent.putExtra("hasShower", item.getHasShower());
        intent.putExtra("priceCash", item.getFuelPrice());
        intent.putExtra("storeId", item.getStoreId());
        intent.putExtra("products", hashMap);
        intent.putExtra("programId", item.getWashProgramId());
        intent.putExtra("storeFuelGunId", item.getFuelGunId());
        intent.putExtra("addressId", -1L);
        intent.putExtra("isVirtual", item.getIsVirtualProductOrder());
        intent.putExtra("if", 0);
        startActivity(intent);
    }


    @Override
    protected OrderInfoCallback initExecutor() {
        return new OrderActionPresenter(this);
    }

    @Override
    protected void loadData() {
        // The page request goes through executor.onOrderFailed with the current page and status
        // filter; the reply arrives in onUserOrder.
        executor.onOrderFailed(pageNum, orderStatus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.log("onActivityResult: fragment");
        if (resultCode == Activity.RESULT_OK) {
            // 10000 is the request code used by openPayOrder, so a successful payment closes the
            // host activity.
            if (requestCode == 10000) {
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
        // Any delivered non-null event, or any event while the fragment is not marked
        // user-visible, resets paging and reloads page one.
        if (getUserVisibleHint() == false || event != null) {
            ////刷新  回到第一页
            recyclerView.setLoadToEnd(false);
            pageNum = 1;
            loadData();
        }
    }

    @Override
    public void onUserOrder(boolean success, String msg, UserOrderResponse userOrderResponse) {
        if (success) {
            // On page 1 the list is replaced and the empty view is shown only when the first page
            // has no orders, which also marks the end of the list; later pages append, and an
            // empty page marks the end.
            if (pageNum == 1) {
                adapter.clear();
                if (userOrderResponse.getResList().size() == 0) {
                    recyclerView.setLoadToEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.addItems(userOrderResponse.getResList());
                adapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);
                recyclerView.setLoadingState(false);
                // Returns to the top because the content was replaced.
                recyclerView.smoothScrollToPosition(0);
            } else {
                if (userOrderResponse.getResList().size() == 0) {
                    recyclerView.setLoadToEnd(true);
                }
                swipeRefresh.setRefreshing(false);
                recyclerView.setLoadingState(false);
                adapter.addItems(userOrderResponse.getResList());
                adapter.notifyDataSetChanged();
            }
        } else {
            // On failure the list stops offering more pages, and on page 1 the empty view replaces
            // the list.
            showTip(msg);
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadFailed(true);
            swipeRefresh.setRefreshing(false);
            recyclerView.setLoadingState(false);
            if (pageNum == 1) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onOrderUpdated(boolean success, String msg, OrderInfoItem orderInfoItem) {
        if (success) {
            // The status is changed on the item object held by the adapter, so the row redraws
            // without a reload.
            orderInfoItem.setOrderStatus("FINISHED");
            adapter.notifyDataSetChanged();
            showTip("操作成功!");
            // Posting a new OrderEvent makes onListUpdate subscribers reload from page one.
            EventBus.getDefault().post(new OrderEvent(null));
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onOrderDetail(boolean success, String msg, OrderInfoItem orderInfoItem) {
        if (success) {
            // Finds the row by equals on the adapter's list, so the item must still be the one
            // held there.
            int index = adapter.getItems().indexOf(orderInfoItem);
            adapter.remove(index);
            showTip("操作成功!");
            EventBus.getDefault().post(new OrderEvent(null));
        } else {
            showTip(msg);
        }

    }

    @Override
    public void onOrderStatus(boolean success, String msg, OrderInfoItem orderInfoItem) {
        if (success) {
            // Marks the cancelled order locally as CANCEL_USER before redrawing and broadcasting
            // the change.
            orderInfoItem.setOrderStatus("CANCEL_USER");
            adapter.notifyDataSetChanged();
            showTip("操作成功!");
            EventBus.getDefault().post(new OrderEvent(null));
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onOperationResult(boolean success, String msg) {
        if (success) {
            showTip("提醒成功");
        } else {
            showTip(msg);
        }
    }

    /**
     * Starts payment with request code 10000, which onActivityResult checks to finish the host
     * activity after a successful payment.
     */
    public void openPayOrder(OrderInfoItem orderInfoItem){
        Long order = orderInfoItem.getOrderId();
        Intent intent = new Intent(context, PayOrderActivityNew.class);
        intent.putExtra("order=", order);
        intent.putExtra("orderstr", orderInfoItem.getOrderShowNum());
        intent.putExtra("daifukuanjoin", true);
        startActivityForResult(intent, 10000);
    }


}
