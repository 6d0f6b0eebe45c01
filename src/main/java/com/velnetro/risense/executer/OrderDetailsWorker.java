/*
 * Carries out the network calls behind an order's detail view: loading details, cancelling,
 * deleting, confirming, sending a reminder, and fetching a store's contact staff. Each method asks
 * WebServiceManage for a service interface and fires one request. The callback's success flag and
 * message go straight to the presenter given at construction, so the presenter is the only state
 * and the only receiver of results. No method waits, retries or chains another request, so the
 * calls are independent and may be issued in any order.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.OrderDetailsContract;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.order.OrderDetailResponse;
import com.velnetro.risense.packet.user.response.store.StoreContactStaffResponse;
import com.velnetro.risense.repertory.webservice.service.OrderService;
import com.velnetro.risense.repertory.webservice.service.StoreService;

public class OrderDetailsWorker implements OrderDetailsContract.OrderDetailsExecuter {
    /**
     * Receives every result; set once in the constructor and never replaced.
     */
    private OrderDetailsContract.OrderDetailsPresenter presenter;

    public OrderDetailsWorker(OrderDetailsContract.OrderDetailsPresenter presenter) {
        this.presenter = presenter ;
    }

    @Override
    public void loadDetailsData(Long id) {
        WebServiceManage.getService(OrderService.class)
                .detail(id)
                .setCallback(new SCallBack<OrderDetailResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, OrderDetailResponse res) {
                        presenter.detailsDataResult(isok,msg,res);
                    }
                });
    }

    @Override
    public void loadCancelOrder(Long id) {
        WebServiceManage.getService(OrderService.class)
                .cancel(id)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        // Only the flag and message reach the presenter; the Response body is
                        // dropped and null is passed in its place.
                        presenter.cancelOrderResult(isok,msg,null);
                    }
                });
    }

    @Override
    public void delOrder(Long orderId) {
        WebServiceManage.getService(OrderService.class)
                .delOrder(orderId)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        // Same pattern as cancel: null replaces the response body.
                        presenter.delOrder(isok,msg,null);
                    }
                });
    }

    @Override
    public void contactStaff(Long storeId) {
        WebServiceManage.getService(StoreService.class)
                .contactStaff(storeId)
                .setCallback(new SCallBack<StoreContactStaffResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, StoreContactStaffResponse res) {
                        // Unlike the order calls, this goes through StoreService and keys on the
                        // store id, passing the staff response through unchanged.
                        presenter.contactStaffResult(isok,msg,res);
                    }
                });

    }

    @Override
    public void orderConfirm(Long orderId) {
        WebServiceManage.getService(OrderService.class)
                .orderConfirm(orderId)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        presenter.orderConfirm(isok,msg,null);
                    }
                });
    }

    @Override
    public void remindSend(Long id) {
        WebServiceManage.getService(OrderService.class)
                .remindSend(id)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        // The reminder result carries no payload argument at all, just the flag
                        // and message.
                        presenter.remindSendResult(isok,msg);
                    }
                });

    }
}
