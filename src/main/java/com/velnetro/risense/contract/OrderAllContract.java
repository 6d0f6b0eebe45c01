/*
 * Declares the requests of the order list screen and one result callback for each. The requests
 * are paged loading filtered by AppOrderStatus, plus confirm, delete, reminder and cancel actions
 * on single orders.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.constant.AppOrderStatus;
import com.velnetro.risense.packet.user.response.order.PageMyOrderResponse;
import com.velnetro.risense.presenter.adapter.OrderAdapter;

public class OrderAllContract {

    public interface OrderAllExecute extends BaseExecuter {
        /**
         * page selects which page to load, and appOrderStatus filters which orders it holds.
         */
        void loadOrderData(int page,AppOrderStatus appOrderStatus);
        /**
         * Confirm, delete and cancel take the whole order bean, and their results return an order
         * bean. remindSend takes only an id, and its result carries no bean.
         */
        void orderConfirm(OrderAdapter.OrderBean status);
        void delOrder(OrderAdapter.OrderBean status);
        void remindSend(Long status);
        void cancelOrder(OrderAdapter.OrderBean o);
    }

    public interface OrderAllPresenter extends BasePresenter<OrderAllExecute>{
        void orderDataResult(boolean isOk,String msg, PageMyOrderResponse response);
        void ordercConfirm(boolean isOk,String msg , OrderAdapter.OrderBean status);
        void delOrderResult(boolean isOk,String msg, OrderAdapter.OrderBean status);
        void remindSendResult(boolean isOk,String msg);
        void cancelOrderResult(boolean isOk, String msg, OrderAdapter.OrderBean status);
    }
}
