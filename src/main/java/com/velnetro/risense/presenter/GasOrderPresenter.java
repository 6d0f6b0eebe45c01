/*
 * Fetches the detail of one third-party gas order by order number and type from OrderWebService
 * and forwards the result, unchanged, to the GasOrderCallback view.
 */
package com.velnetro.risense.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.GasOrderCallback;
import com.velnetro.risense.repertory.bean.response.ThirdPartyGasOrderDetailResponse;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;

import app.frame.executor.ActivityExecutor;

public class GasOrderPresenter implements ActivityExecutor {

    private GasOrderCallback view;
    public GasOrderPresenter(GasOrderCallback view) {
        this.view = view;
    }

    public void loadGasOrderDetail(String orderNo, String type) {
        // No checkLogin call and no null narrowing happen here, so onGasOrderDetailLoaded gets
        // success as given and should not assume a non-null response.
        WebServiceManage.getService(OrderWebService.class).getThirdPartyGasOrderDetail(orderNo, type).setCallback(new SCallBack<ThirdPartyGasOrderDetailResponse>() {
            @Override
            public void callback(boolean success, String message, ThirdPartyGasOrderDetailResponse response) {
                view.onGasOrderDetailLoaded(success, message, response);
            }
        });
    }
}
