/*
 * Loads one page of the user's fuel orders and hands it to a FuelOrderView; the caller picks both
 * page number and size, so the presenter keeps no paging state.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.fuel.FuelOrderPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.FuelOrderView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.FuelWebService;

import app.frame.executor.ActivityExecutor;

public class FuelOrderPresenter implements ActivityExecutor {

    private FuelOrderView view;

    public FuelOrderPresenter(FuelOrderView view) {
        this.view = view;
    }

    /**
     * pageNo and pageSize go to getFuelOrderPage as given. The response passes
     * LoginUtil.checkLogin before onFuelOrdersLoaded receives it unchanged.
     */
    public void loadFuelOrders(int pageNo, int pageSize) {
        WebServiceManage.getService(FuelWebService.class)
                .getFuelOrderPage(pageNo, pageSize)
                .setCallback(new SCallBack<FuelOrderPageResponse>() {
                    @Override
                    public void callback(boolean b, String s, FuelOrderPageResponse fuelOrderPageResponse) {
                        LoginUtil.checkLogin(fuelOrderPageResponse);
                        view.onFuelOrdersLoaded(b, s, fuelOrderPageResponse);
                    }
                });
    }
}
