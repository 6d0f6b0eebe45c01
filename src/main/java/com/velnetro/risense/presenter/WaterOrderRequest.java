/*
 * Sends two requests for a WaterOrderCallback: openWp1Door on CarWasherWebService for a single
 * order, and a paged water-order list from OrderPageWebService. Both pass the response through
 * LoginUtil.checkLogin before forwarding it with its flag and message.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.WaterOrderCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.PageWaterOrderResponse;
import com.velnetro.risense.repertory.webservice.service.OrderPageWebService;
import com.velnetro.risense.repertory.webservice.service.CarWasherWebService;

import app.frame.executor.ActivityExecutor;

/**
 * @Desctiption 开仓门，获取洗车订单列表
 */
public class WaterOrderRequest implements ActivityExecutor{

    private WaterOrderCallback view;

    public WaterOrderRequest(WaterOrderCallback view) {
        this.view = view;
    }

    /**
     * orderId goes to CarWasherWebService.openWp1Door, and the plain Response reaches
     * onCommonResponse; no order data is read back here.
     */
    public void loadOrderDetail(long orderId) {
        WebTask<Response> task = WebServiceManage.getService(CarWasherWebService.class).openWp1Door(orderId);
        task.setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response detail) {
                LoginUtil.checkLogin(detail);
                view.onCommonResponse(b, s, detail);
            }
        });
    }

    public void loadWaterOrders(int currentPage, int pageSize) {
        // pageSize is passed first and currentPage second, reversed from this method's own
        // parameter order, so keep that order when changing either signature.
        WebTask<PageWaterOrderResponse> task = WebServiceManage.getService(OrderPageWebService.class).pageWaterOrders(pageSize, currentPage);
        task.setCallback(new SCallBack<PageWaterOrderResponse>() {
            @Override
            public void callback(boolean b, String s, PageWaterOrderResponse res) {
                LoginUtil.checkLogin(res);
                view.onWaterOrder(b, s, res);
            }
        });
    }

}
