/*
 * Wraps two account calls on UserWebService, sending an SMS code to a phone and resetting a
 * password from phone, code and new password, and hands each result to the SimpleCallback view.
 * Both callbacks run the response through LoginUtil.checkLogin before the view is told.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.SimpleCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.UserWebService;

import app.frame.executor.ActivityExecutor;

public class AccountPresenter implements ActivityExecutor {

    /**
     * Receives every result; it is assigned once in the constructor and not replaced afterwards.
     */
    private SimpleCallback view;
    public AccountPresenter(SimpleCallback view) {
        this.view = view;
    }

    public void loadAccountInfo(String phone) {
        WebServiceManage.getService(UserWebService.class).sendForgotSmsCode(phone).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response response) {
                LoginUtil.checkLogin(response);
                view.onSimpleResult(success,message);
            }
        });
    }

    public void updateAccount(String phone, String code, String password) {
        WebServiceManage.getService(UserWebService.class).resetPassword(phone, code, password).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response response) {
                LoginUtil.checkLogin(response);
                // The reset result goes through onSimpleError, with success and message passed
                // exactly as the callback gave them.
                view.onSimpleError(success,message);
            }
        });
    }

}
