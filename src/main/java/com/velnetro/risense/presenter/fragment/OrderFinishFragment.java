/*
 * Shows a paged list of finished orders with pull-to-refresh and load-more. loadData asks the
 * executor for the current page, and the executor answers through orderDataResult. That method
 * turns each OrderListResDto into an OrderAdapter.OrderBean and either replaces the list (page 1)
 * or appends to it. The shared page field drives both refresh and paging. Row actions from the
 * adapter let the user delete an order after confirming, open ThesunActivity with its products, or
 * reorder through SureOrderActivity. Any OrderEvent received reloads from page 1, and a successful
 * delete posts one.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.contract.OrderAllContract;
import com.velnetro.risense.executer.OrderAllWorker;
import com.velnetro.risense.packet.user.constant.AppOrderStatus;
import com.velnetro.risense.packet.user.dto.OrderListProductListResDto;
import com.velnetro.risense.packet.user.dto.OrderListResDto;
import com.cytaza.server.packet.user.dto.ShopCartListDto;
import com.cytaza.server.packet.user.response.v2.userOrder.OrderInfoItem;
import com.velnetro.risense.packet.user.response.order.PageMyOrderResponse;
import com.velnetro.risense.presenter.activity.SureOrderActivity;
import com.velnetro.risense.presenter.activity.ThesunActivity;
import com.velnetro.risense.presenter.adapter.OrderAdapter;
import com.velnetro.risense.presenter.event.OrderEvent;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已完成订单
 */

public class OrderFinishFragment extends BaseFragment<OrderAllContract.OrderAllExecute> implements  OrderAllContract.OrderAllPresenter {

    private SuperRecyclerView recyclerView;
    private LinearLayout lin_empty;
    private SwipeRefreshLayout swp;
    private OrderAdapter adapter;
    /**
     * Page index shared by refresh, load-more and orderDataResult; value 1 means the first page,
     * whose result replaces the list instead of appending to it.
     */
    private int page =1;
    /**
     * Fixed to FINISHED, so every request from this fragment asks only for finished orders.
     */
    private AppOrderStatus orderStatus=AppOrderStatus.FINISHED;
    @Override
    protected OrderAllContract.OrderAllExecute initExecutor() {
        // Registered when the executor is created and unregistered in onDestroy; each registration
        // needs that matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); // the base class may have registered it already
        return new OrderAllWorker(this);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_order, container, false);
        return inflate;
    }

    @Override
    protected void initView(View view) {
         // An empty listener still makes this view clickable, so taps on it are consumed there
         // rather than reaching views beneath it.
         view.findViewById(R.id.framg).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

             }
         });
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.recyclerview);
        lin_empty= (LinearLayout) view.findViewById(R.id.lin_empty);
        swp = (SwipeRefreshLayout)view.findViewById(R.id.swp);
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before loading so orderDataResult takes the first-page path: it clears the
                // adapter and stops the refresh spinner.
                page=1;
                loadData();
            }
        });
        // The adapter receives the row-action listener defined below, plus this fragment as
        // presenter.
        adapter = new OrderAdapter(context, listener, this);
        // Pull-down refresh is handled by the SwipeRefreshLayout; the list only pages.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadNextListener(new LoadNextListener() {
            @Override
            public void onLoadStateChanged(boolean isLoading) {
            }
            @Override
            public void onLoadNext() {
                // The page number advances before the request. On failure it is reverted, so
                // the next load-more asks for the same page again.
                page++;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The reply arrives in orderDataResult, which reads the same page field to decide between
        // replacing and appending.
        executor.loadOrderData(page,orderStatus);
    }



    @Override
    public void orderDataResult(boolean isok, String msg, PageMyOrderResponse res) {
        if (isok){
            // Only a first-page result drops old rows; later pages are appended after them.
            if (page==1)adapter.clear();
            // Stores the number of orders in this response, not a running total. For example, a
            // second page holding 5 orders sets the count to 5.
            AppContext.self().CURRENT_LOGIN_USER.setFinishedNum((long) res.getResList().size());
            for (int i =0;i<res.getResList().size();i++){
                OrderListResDto orderListResDto = res.getResList().get(i);
                OrderAdapter.OrderBean orderBean = new OrderAdapter.OrderBean();
                orderBean.setOrderProducts(orderListResDto.getProductList());
                orderBean.setStoreName(orderListResDto.getStoreName());
                orderBean.setTotalPrice(orderListResDto.getTotalPrice());
                // The status is stored by its enum name; a null status here throws
                // NullPointerException.
                orderBean.setOrderStatus(orderListResDto.getOrderStatus().name());
                orderBean.setOrderId(orderListResDto.getOrderId());
                orderBean.setIsVirtualProductOrder(orderListResDto.getIsVirtualProductOrder());
                orderBean.setStoreId(orderListResDto.getStoreId());
                orderBean.setHasCarWash(orderListResDto.getHasCarWash());
                orderBean.setHasFuel(orderListResDto.getHasFuel());
                orderBean.setFuelPrice(orderListResDto.getFuelPrice());
                orderBean.setWashPriceCash(orderListResDto.getCarWashPrice());
                orderBean.setWashProgramName(orderListResDto.getProgramName());
                // These orders know no water or shower services.
                orderBean.setHasWater(0).setHasShower(0);
                adapter.addItem(orderBean);
            }
            // One full refresh after all rows are added, instead of one notification per row.
            adapter.notifyDataSetChanged();
            // The empty view and the list are shown exclusively, so an empty result, including a
            // refreshed page 1 with no orders, shows only the empty view.
            lin_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            // The first page came from a swipe refresh, so that spinner stops and the list scrolls
            // to the top; later pages end the load-more state instead.
            if (page==1){
                swp.setRefreshing(false);
                recyclerView.smoothScrollToPosition(0);
            }else{
                recyclerView.setLoadingState(false);
            }
        }else{
            if (page==1){
                swp.setRefreshing(false);
            }else{
                // For example, a failed request for page 3 sets page back to 2, so the next
                // load-more asks for page 3 again; page 1 needs no rollback.
                page--;
                recyclerView.setLoadingState(false);
            }
            showTip(msg);
        }

    }

    @Override
    public void delOrderResult(boolean isok, String msg, OrderAdapter.OrderBean order) {
        if(isok){
            // Finds the row by the bean handed back with the result, so the match depends on
            // OrderBean's equals.
            int p = adapter.getItems().indexOf(order);
            adapter.remove(p);
            showTip("操作成功!");
            // Every subscriber is notified; this fragment is one of them, so onListUpdate reloads
            // from page 1 after the row removal.
            EventBus.getDefault().post(new OrderEvent(null));
        }else{
            showTip(msg);
        }
    }

    /**
     * Finished orders offer no cancel, confirm or remind action here, so these callbacks do
     * nothing.
     */
    @Override
    public void cancelOrderResult(boolean isok, String msg, OrderAdapter.OrderBean order) {

    }

    @Override
    public void ordercConfirm(boolean isok, String msg, OrderAdapter.OrderBean bean) {

    }

    @Override
    public void remindSendResult(boolean isok, String msg) {

    }

    // The adapter hands back the rows orderDataResult added, which are OrderBeans.
    private OrderAdapter.OrderActionListener listener = new OrderAdapter.OrderActionListener() {

        @Override
        public void onDeleteOrder(OrderInfoItem item) {
            // Safe only because every row came from orderDataResult as an OrderBean.
            final OrderAdapter.OrderBean bean = (OrderAdapter.OrderBean) item;
            BaseDialog dialog = new BaseDialog(context);
            dialog.setTitle("删除通知?");
            dialog.setMessage("确认删除 "+bean.getStoreName()+" 订单?");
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
                    // Deletion runs through the executor and its outcome arrives in
                    // delOrderResult; the dialog is dismissed at once either way.
                    executor.delOrder(bean);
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
             OrderAdapter.OrderBean bean = (OrderAdapter.OrderBean) item;
             Long order = bean.getOrderId();
            // The cast requires the product list to be an ArrayList at runtime, otherwise it
            // throws ClassCastException; ArrayList is Serializable, which putExtra needs.
            ArrayList<OrderListProductListResDto> productLists = (ArrayList<OrderListProductListResDto>) bean.getOrderProducts();
            Intent intent = new Intent(context, ThesunActivity.class);
            intent.putExtra("serializablekey",productLists);
            // The extra key is the exact string including the trailing "=".
            intent.putExtra("order=",order);
            startActivity(intent);
        }

        @Override

        public void onPrimaryAction(OrderInfoItem item) {
             sureorede((OrderAdapter.OrderBean) item);
        }


    };
    /**
     * Reorders by rebuilding the order's products as cart entries and opening the order
     * confirmation screen with them.
     */
    public void sureorede(OrderAdapter.OrderBean bean){
        // 重新下单
        List<OrderListProductListResDto> productList = bean.getOrderProducts();
        ArrayList<ShopCartListDto> sureodrelist = new ArrayList<>();
         // One cart entry is built per product, and the store fields are copied from the order
         // onto each one. For example, two products give two entries with the same storeId. An
         // empty product list sends an empty list.
         for (int k=0;k<productList.size();k++){
            OrderListProductListResDto orderListProductListResDto = productList.get(k);
            String productModel = orderListProductListResDto.getProductModel();
            Long productId = orderListProductListResDto.getProductId();
            String productMainPic = orderListProductListResDto.getProductMainPic();
            String productName = orderListProductListResDto.getProductName();
            Integer productNum = orderListProductListResDto.getProductNum();
            ShopCartListDto shopCartListDto = new ShopCartListDto();
            shopCartListDto.setProductModel(productModel);
            shopCartListDto.setProductMainPic(productMainPic);
            shopCartListDto.setProductName(productName);
            shopCartListDto.setProductNum(productNum);
            shopCartListDto.setProductId(productId);
            shopCartListDto.setStoreName(bean.getStoreName());
            shopCartListDto.setIsVirtual(bean.getIsVirtualProductOrder());
            shopCartListDto.setStoreId(bean.getStoreId());
            shopCartListDto.setDiscountPrice(orderListProductListResDto.getDiscountPrice());
            shopCartListDto.setFreight(orderListProductListResDto.getFreight());
            sureodrelist.add(shopCartListDto);
         }
         Intent intent = new Intent(context, SureOrderActivity.class);
         intent.putExtra("sureodrelist",sureodrelist);
         // Passes 0 under the key "if" alongside the cart entries.
         intent.putExtra("if",0);
         startActivity(intent);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initExecutor, so no events reach this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(OrderEvent event){
        // The early return applies only when the fragment reports itself visible and the event is
        // null; in every other case the list reloads from the first page.
        if (getUserVisibleHint()){
            if (event==null) return;
        }
        page=1;
        loadData();
    }
}
