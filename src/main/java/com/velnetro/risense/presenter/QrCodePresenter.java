/*
 * Fetches a QR code for an id from FuelWebService, runs the response through LoginUtil.checkLogin
 * and forwards success, message and response unchanged to the SdhsQrCallback view.
 */
package com.velnetro.risense.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.SdhsQrCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.SdhsQrResponse;
import com.velnetro.risense.repertory.webservice.service.FuelWebService;

import app.frame.executor.ActivityExecutor;

public class QrCodePresenter implements ActivityExecutor {

    private SdhsQrCallback view;
    public QrCodePresenter(SdhsQrCallback view) {
        this.view = view;
    }

    public void loadQrCode(Long id) {
        WebServiceManage.getService(FuelWebService.class).getSdhsQr(id).setCallback(new SCallBack<SdhsQrResponse>() {
            @Override
            public void callback(boolean success, String message, SdhsQrResponse response) {
                LoginUtil.checkLogin(response);
                // success is forwarded as given, without the null narrowing used by the map
                // presenters.
                view.onSdhsQrLoaded(success, message, response);
            }
        });
    }

}
