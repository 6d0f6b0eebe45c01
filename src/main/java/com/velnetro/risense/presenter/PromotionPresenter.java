/*
 * Sends single-order requests for flash-sale orders to FlashSaleWebService and forwards each reply
 * unchanged to a matching PromotionOrderCallback method. Every method takes an order id, makes one
 * call and keeps no state, and no login check is run on these replies.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.PromotionOrderCallback;
import com.velnetro.risense.repertory.webservice.service.FlashSaleWebService;

import app.frame.executor.ActivityExecutor;

public class PromotionPresenter implements ActivityExecutor {
    private PromotionOrderCallback view;

    public PromotionPresenter(PromotionOrderCallback view) {
        this.view = view;
    }

    /**
     * Calls cancelOrder with the id and reports through onConfirmResult.
     */
    public void loadPayMessage(long userOrderId) {
        WebServiceManage.getService(FlashSaleWebService.class).cancelOrder(userOrderId).setCallback((b, s, responseObject) -> {
            view.onConfirmResult(b,s,responseObject);
        });
    }

    /**
     * Calls confirmOrder and reports through onRefundResult.
     */
    public void loadPayNow(long userOrderId) {
        WebServiceManage.getService(FlashSaleWebService.class).confirmOrder(userOrderId).setCallback((b,s,responseObject)->{
            view.onRefundResult(b,s,responseObject);
        });
    }

    public void loadPayStatus(long userOrderId) {
        WebServiceManage.getService(FlashSaleWebService.class).getOrderDetail(userOrderId).setCallback((b,s,o)->{
            view.onOrderDetailLoaded(b,s,o);
        });
    }

    /**
     * Calls refundOrder and reports through onPayResult.
     */
    public void cancelPromotionOrder(long id){
        WebServiceManage.getService(FlashSaleWebService.class).refundOrder(id).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response responseObject) {
                view.onPayResult(b,s,responseObject);
            }
        });
    }

    /**
     * Calls remindDelivery and reports through onCancelResult.
     */
    public void confirmPromotionOrder(long id){
        WebServiceManage.getService(FlashSaleWebService.class).remindDelivery(id).setCallback((b,s,ro)->{
            view.onCancelResult(b,s,ro);
        });
    }
}
