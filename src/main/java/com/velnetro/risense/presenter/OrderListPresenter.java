/*
 * Loads one page of shower orders and forwards it to the ShowerOrderCallback after the login
 * check. No page state is kept, so the caller tracks currentPage.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.userOrder.PageShowerOrderResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.ShowerOrderCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.OrderPageWebService;

import app.frame.executor.ActivityExecutor;

public class OrderListPresenter implements ActivityExecutor {
    private ShowerOrderCallback view;

    public OrderListPresenter(ShowerOrderCallback view) {
        this.view = view;
    }

    /**
     * The service call takes pageSize first and currentPage second. The flag passed on is true
     * only if the call succeeded and a response object arrived, so the view never sees success
     * with a null response.
     */
    public void loadOrders(int currentPage, int pageSize) {
        WebServiceManage.getService(OrderPageWebService.class).pageShowerOrders(pageSize, currentPage).setCallback(new SCallBack<PageShowerOrderResponse>() {
            @Override
            public void callback(boolean b, String s, PageShowerOrderResponse responseObject) {
                LoginUtil.checkLogin(responseObject);
                view.onShowerOrderPageLoaded(b && responseObject != null, s, responseObject);
            }
        });
    }
}
