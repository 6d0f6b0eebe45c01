/*
 * Loads the hot-service list one page at a time from ProductWebService for a store and sort order,
 * tracking the page number between calls so the caller only says whether to start over. Results go
 * to the HotServiceCallback view together with the reset flag.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.response.product.GetHotServicePageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.HotServiceCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.ProductWebService;

import app.frame.executor.ActivityExecutor;

public class HotServicePresenter implements ActivityExecutor {

    private HotServiceCallback view;
    public HotServicePresenter(HotServiceCallback view) {
        this.view = view;
    }

    /**
     * Last page requested, 0 before any load; a request issued before the previous callback
     * arrives reads the already advanced value.
     */
    private int page;
    public void loadHotServices(boolean reset, Long storeId, AppSortBy sortBy) {
        // reset restarts at page 1. The page advances before the request and steps back when it
        // fails, and reset is passed back with the result.
        if(reset) page = 0;
        page++;
        WebServiceManage.getService(ProductWebService.class).getHotServicePage(page, storeId, sortBy).setCallback(new SCallBack<GetHotServicePageResponse>() {
            @Override
            public void callback(boolean success, String message, GetHotServicePageResponse response) {
                if (!success) {
                    // Example: after reset the request asks page 1; if it fails page returns to 0,
                    // so the next non-reset call asks page 1 again instead of 2.
                    page--;
                }
                LoginUtil.checkLogin(response);
                view.onHotServiceLoaded(success, message, response, reset);
            }
        });
    }

}
