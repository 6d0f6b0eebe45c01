/*
 * Declares the requests of the order detail screen, each keyed by one order id: load, confirm,
 * delete, remind, cancel and contact staff. It also declares one callback for each request, so
 * every request has a result method carrying a success flag and a message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.constant.AppOrderStatus;
import com.velnetro.risense.packet.user.response.order.OrderDetailResponse;
import com.velnetro.risense.packet.user.response.store.StoreContactStaffResponse;

public class OrderDetailsContract {
    public interface OrderDetailsExecuter extends BaseExecuter {
        void loadDetailsData(Long orderId);
        void orderConfirm(Long orderId);
        void delOrder(Long orderId);
        void remindSend(Long orderId);
        void loadCancelOrder(Long orderId);
        void contactStaff(Long orderId);
    }

    public interface OrderDetailsPresenter extends BasePresenter<OrderDetailsExecuter>{
        void detailsDataResult(boolean isOk, String msg, OrderDetailResponse orderdetail);
        /**
         * Unlike the order list contract, the confirm, delete and cancel results report an
         * AppOrderStatus instead of an order bean.
         */
        void orderConfirm(boolean isOk, String msg , AppOrderStatus status);
        void delOrder(boolean isOk, String msg,AppOrderStatus status);
        void remindSendResult(boolean isOk, String msg);
        void cancelOrderResult(boolean isOk, String msg,AppOrderStatus status);
        /**
         * Only the detail load and the contact staff results carry a response object.
         */
        void contactStaffResult(boolean isOk, String msg, StoreContactStaffResponse storeContactStaffResponse);
    }
}
