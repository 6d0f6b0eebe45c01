/*
 * Implements PageSizeCallback so that a page change loads that page of wash orders from
 * CarWasherWebService. The response passes through LoginUtil.checkLogin and is then forwarded,
 * with flag and message, to the WashOrderCallback.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.v2.order.GetWashOrderPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.PageSizeCallback;
import com.velnetro.risense.callback.WashOrderCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.CarWasherWebService;

public class WashOrderRequest implements PageSizeCallback{

    private WashOrderCallback view;

    public WashOrderRequest(WashOrderCallback view) {
        this.view = view;
    }

    @Override
    public void onPageChanged(int currentNum, int pageSize) {
        WebTask<GetWashOrderPageResponse> task = WebServiceManage.getService(CarWasherWebService.class).getWashOrderPage(currentNum, pageSize);
        task.setCallback(new SCallBack<GetWashOrderPageResponse>() {
            @Override
            public void callback(boolean b, String s, GetWashOrderPageResponse res) {
                LoginUtil.checkLogin(res);
                view.onWashOrderPageLoaded(b, s, res);
            }
        });
    }
}
