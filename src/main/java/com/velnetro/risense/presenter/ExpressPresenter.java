/*
 * Loads shipping data from OrderWebService for an ExpressCallback, running each reply through
 * LoginUtil.checkLogin before the view sees it.
 */
package com.velnetro.risense.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.callback.ExpressCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;

import app.frame.executor.ActivityExecutor;

public class ExpressPresenter implements ActivityExecutor {

    private ExpressCallback view;

    public ExpressPresenter(ExpressCallback view) {
        this.view = view;
    }

    /**
     * Looks up by express id via getExpress and reports through onExpressRefreshed.
     */
    public void loadExpressInfo(Long expressId) {
        WebServiceManage.getService(OrderWebService.class).getExpress(expressId).setCallback((success, msg, data) -> {
            LoginUtil.checkLogin(data);
            view.onExpressRefreshed(success, msg, data);
        });

    }

    /**
     * Takes an order id rather than an express id, calls getFlashExpress and reports through
     * onExpressLoaded.
     */
    public void loadExpressTrack(Long orderId) {
        WebServiceManage.getService(OrderWebService.class).getFlashExpress(orderId).setCallback((success, msg, range) -> {
            LoginUtil.checkLogin(range);
            view.onExpressLoaded(success, msg, range);
        });
    }
}
