/*
 * Registers a user with phone, password and SMS code, logging the account in when a token comes
 * back, and requests the SMS code. Both results go to an OperationCallback.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.OperationCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.repertory.webservice.service.UserWebService;

import app.frame.executor.ActivityExecutor;
import app.frame.util.CommonUtils;

public class TokenLoginPresenter implements ActivityExecutor {

    private OperationCallback view;

    public TokenLoginPresenter(OperationCallback view) {
        this.view = view;
    }

    /**
     * Sends register with the password before the phone. loginSuccess runs only when the request
     * succeeded and the reply holds a non-empty token, so a successful reply without a token still
     * reports success with no session stored.
     */
    public void resetPassword(String phone, String pwd, String code) {
        WebServiceManage.getService(UserWebService.class).register(pwd, phone, code).setCallback(new SCallBack<LoginV2Response>() {
            @Override
            public void callback(boolean b, String s, LoginV2Response response) {
                if (b && response != null && !CommonUtils.isEmpty(response.getToken())) {
                    AppContext.self().loginSuccess(response);
                }
                view.onNotifyResult(b, s);
            }
        });
    }

    /**
     * Calls sendSmsCode and reports only the flag and message through onOperationResult.
     */
    public void sendResetCode(String phone) {
        WebServiceManage.getService(UserWebService.class).sendSmsCode(phone).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String message, Response response) {
                view.onOperationResult(b, message);
            }
        });
    }

}
