/*
 * Handles the login screen's two remote steps: sending an SMS code to a phone, and logging in or
 * registering through regByThirdParty with the account, login type, code, third-party data and
 * phone. A successful login updates the app-wide AppContext before the LoginV2Callback view is
 * told, so that state is already in place when the view reacts. Both callbacks run the response
 * through LoginUtil.checkLogin first.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.LoginV2Callback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.UserWebService;
import com.velnetro.risense.repertory.webservice.service.UserWebService2;

import app.frame.executor.ActivityExecutor;

public class LoginPresenter implements ActivityExecutor {

    /**
     * Receives both the login result and the SMS-code status.
     */
    private LoginV2Callback view;

    public LoginPresenter(LoginV2Callback view) {
        this.view = view;
    }

    public void login(String account, LoginType loginType, String code, ThirdParty thirdParty, Integer sex, String nickName, String avatar, String openId, String phone) {
        WebServiceManage.getService(UserWebService2.class).regByThirdParty(account, loginType, code, thirdParty, sex, nickName, avatar, openId, phone).setCallback(new SCallBack<LoginV2Response>() {
            @Override
            public void callback(boolean success, String message, LoginV2Response response) {
                LoginUtil.checkLogin(response);
                if (success) {
                    // loginSuccess receives the response first, then this call's phone argument is
                    // written onto CURRENT_LOGIN_USER; on failure neither happens and AppContext
                    // is left as it was.
                    AppContext.self().loginSuccess(response);
                    AppContext.self().CURRENT_LOGIN_USER.setPhoneNum(phone);
                }
                view.onLoginV2Loaded(success, message, response);
            }
        });
    }

    public void sendLoginCode(String phone) {
        WebServiceManage.getService(UserWebService.class).sendThirdPartySmsCode(phone).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response response) {
                LoginUtil.checkLogin(response);
                view.onLoginStatus(success, message);
            }
        });
    }

}
