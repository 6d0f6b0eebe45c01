/*
 * Drives the order confirmation screen: confirmOrder loads the confirm-page data for the chosen
 * items and options, and createOrder submits the final order. Both pass their arguments unchanged
 * to OrderWebService, run the response through LoginUtil.checkLogin and report to the
 * OrderConfirmCallback view.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.response.v2.order.ConfirmOrderPageResponse;
import com.cytaza.server.packet.user.response.v2.order.NewOrderResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.OrderConfirmCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;

import app.frame.executor.ActivityExecutor;

import java.util.List;
import java.util.Map;

public class OrderPresenter implements ActivityExecutor {

    private OrderConfirmCallback view;
    public OrderPresenter(OrderConfirmCallback view) {
        this.view = view;
    }

    /**
     * Every argument goes to createOrder in the order declared here. Many share a type, such as
     * count, type, payType and the use flags as ints, and the ids and amounts as longs, so
     * swapping two still compiles and sends wrong values; any change must keep this list aligned
     * with the service method.
     */
    public void createOrder(Long storeId, int count, int type, int payType, int useBalance, int useScore, int useCoupon, long productId, long skuId, 
    		long addressId, long couponId, long carId, long scoreAmount, long balanceAmount, String remark, String invoiceTitle, String invoiceTaxNo, 
    		AppInvoiceType invoiceType, List<Long> idList, Map<Long, Integer> countMap, Long activityId, String phone, int source, int flag) {
        WebServiceManage.getService(OrderWebService.class).createOrder(storeId, count, type, payType, useBalance, useScore, useCoupon, productId, skuId,
        		addressId, couponId, carId, scoreAmount, balanceAmount, remark, invoiceTitle, invoiceTaxNo, invoiceType,
        		idList, countMap, activityId, phone, source, flag).setCallback(new SCallBack<NewOrderResponse>() {
            @Override
            public void callback(boolean success, String message, NewOrderResponse response) {
                LoginUtil.checkLogin(response);
                view.onNewOrderCreated(success, message, response);
            }
        });
    }

    /**
     * The argument order differs from createOrder's and matches getConfirmOrderPage, with idList
     * third and countMap after productId. requestType is also sent back with the result so the
     * view can tell which request a page answers.
     */
    public void confirmOrder(int requestType, long storeId, List<Long> idList, int count,int type, int payType, int useBalance, long productId,
    		Map<Long, Integer> countMap, long skuId, long addressId, long couponId, long carId, long scoreAmount, int useScore, int useCoupon,
    		Long activityId, int source) {
        WebServiceManage.getService(OrderWebService.class).getConfirmOrderPage(requestType, storeId, idList, count, type, payType, useBalance, productId,
        		countMap, skuId, addressId, couponId, carId, scoreAmount, useScore, useCoupon, activityId, source).setCallback(new SCallBack<ConfirmOrderPageResponse>() {
            @Override
            public void callback(boolean success, String message, ConfirmOrderPageResponse response) {
                LoginUtil.checkLogin(response);
                view.onConfirmPageLoaded(success, message, response, requestType);
            }
        });
    }
}
