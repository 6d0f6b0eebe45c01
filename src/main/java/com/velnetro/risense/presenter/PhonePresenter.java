/*
 * Binds a new phone number to the current user: sendVerifyCode asks UserWebService for a bind SMS
 * code, and changePhone submits the phone and that code through UserWebService2. Both run the
 * response through LoginUtil.checkLogin before reporting to the BindPhoneCallback view.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.BindPhoneCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.UserWebService;
import com.velnetro.risense.repertory.webservice.service.UserWebService2;

import app.frame.executor.ActivityExecutor;

public class PhonePresenter implements ActivityExecutor {

    /**
     * Receives both the bind result and the code-sending result.
     */
    private BindPhoneCallback view;
    public PhonePresenter(BindPhoneCallback view) {
        this.view = view;
    }

    public void changePhone(String phone,String code) {
        WebServiceManage.getService(UserWebService2.class).bindPhone(phone, code).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response response) {
                LoginUtil.checkLogin(response);
                if(success){
                    // The local user record changes only on success and before the view is told,
                    // so the view reads the new number; on failure the old number stays.
                    AppContext.self().CURRENT_LOGIN_USER.setPhoneNum(phone);
                }
                view.onBindPhoneResult(success,message);
            }
        });
    }

    public void sendVerifyCode(String phone) {
        WebServiceManage.getService(UserWebService.class).sendBindSmsCode(phone).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response response) {
                LoginUtil.checkLogin(response);
                view.onSendCodeResult(success,message);
            }
        });
    }
}
