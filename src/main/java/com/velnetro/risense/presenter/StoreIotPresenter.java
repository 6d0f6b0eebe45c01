/*
 * Fetches the IoT data for one store from CarWasherWebService and forwards it to a
 * StoreIotCallback.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.v2.store.StoreIotResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.StoreIotCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.CarWasherWebService;

import app.frame.executor.ActivityExecutor;

public class StoreIotPresenter implements ActivityExecutor {

    private StoreIotCallback view;

    public StoreIotPresenter(StoreIotCallback callback) {
        this.view = callback;
    }

    /**
     * The reply passes through LoginUtil.checkLogin before the view sees it. Flag, message and
     * body are forwarded as they came, with no null check on the body here.
     */
    public void loadStoreIot(Long storeId) {
        WebServiceManage.getService(CarWasherWebService.class).getStoreIot(storeId).setCallback(new SCallBack<StoreIotResponse>() {
            @Override
            public void callback(boolean b, String s, StoreIotResponse response) {
                LoginUtil.checkLogin(response);
                view.onStoreIotLoaded(b, s, response);
            }
        });
    }

}
