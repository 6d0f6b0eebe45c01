/*
 * Wraps two phone-change requests on UserWebService and relays each reply to a
 * ResultMessageCallback. The view learns the outcome only through that callback.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.ResultMessageCallback;
import com.velnetro.risense.repertory.webservice.service.UserWebService;

import app.frame.executor.ActivityExecutor;

public class AccountBindPresenter implements ActivityExecutor {

    private ResultMessageCallback view;

    public AccountBindPresenter(ResultMessageCallback callback) {
        this.view = callback;
    }

    /**
     * Sends the phone and the codes for the new and old numbers to changePhone. The view then gets
     * the flag, the message and the phone that was submitted.
     */
    public void verifyPhone(String phone, String newCode, String oldCode) {
        WebServiceManage.getService(UserWebService.class).changePhone(phone, newCode, oldCode).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                view.onResultData(b, s, phone);
            }
        });
    }

    /**
     * Calls sendNewPhoneSms with the phone and code and passes only the flag and message on; the
     * response body is dropped.
     */
    public void changePassword(String phone, String code) {
        WebServiceManage.getService(UserWebService.class).sendNewPhoneSms(phone, code).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                view.onResultMessage(b, s);
            }
        });
    }
}
