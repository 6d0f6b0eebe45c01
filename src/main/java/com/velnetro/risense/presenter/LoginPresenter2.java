/*
 * Handles sign-in: third-party checks, password and SMS-code login, and sending the login SMS
 * code. Each is one UserWebService request whose reply goes to a LoginCheckCallback. When a login
 * succeeds with a body, AppContext.self().loginSuccess runs before the view is told, so the stored
 * session is in place by the time the view's callback runs. The password, code and SMS paths pass
 * the reply through LoginUtil.checkLogin first; the third-party check does not.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.common.CheckThirdPartyV2Response;
import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.LoginCheckCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.UserWebService;
import com.umeng.analytics.MobclickAgent;

import app.frame.executor.ActivityExecutor;

public class LoginPresenter2 implements ActivityExecutor {

    private LoginCheckCallback view;

    public LoginPresenter2(LoginCheckCallback view) {
        this.view = view;
    }

    /**
     * Only the first five arguments go to checkThirdParty. Mode, inviterMobile and pushToken are
     * just handed back to onThirdPartyChecked with the result.
     */
    public void checkThirdPartyLogin(final String openId, final LoginType loginType,
                                     final String accessToken, final ThirdParty thirdParty,
                                     final Integer userType, final int mode, final String inviterMobile, final String pushToken) {

        // The login screen hands in the platform's token first and its openId third.
        WebServiceManage.getService(UserWebService.class).checkThirdParty(openId, loginType, accessToken, thirdParty, userType).setCallback(new SCallBack<CheckThirdPartyV2Response>() {
            @Override
            public void callback(boolean b, String s, CheckThirdPartyV2Response response) {
                // The tenth argument to the view is false only for a new user, when getIsNewUser()
                // is 1. A failed request, a null body or an existing user all pass true.
                if (b) {
                    if (response != null) {
                        if (response.getIsNewUser() == 1) {
                            view.onThirdPartyChecked(b, s, response, openId, loginType, accessToken, thirdParty, userType, mode, false, inviterMobile, pushToken);
                        } else {
                            //老用户直接登录成功
                            AppContext.self().loginSuccess(response);
                            // Reads the user id from AppContext.self().CURRENT_LOGIN_USER, so it
                            // is ordered after loginSuccess has run on the line above.
                            MobclickAgent.onProfileSignIn("logonUserId:" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                            view.onThirdPartyChecked(b, s, response, openId, loginType, accessToken, thirdParty, userType, mode, true, inviterMobile, pushToken);
                        }
                    } else {
                        // A successful request with no body is reported with flag false, so the
                        // view never gets a true flag with a null response here.
                        view.onThirdPartyChecked(false, s, response, openId, loginType, accessToken, thirdParty, userType, mode, true, inviterMobile, pushToken);
                    }
                } else {
                    view.onThirdPartyChecked(b, s, response, openId, loginType, accessToken, thirdParty, userType, mode, true, inviterMobile, pushToken);
                }

            }
        });


    }

    /**
     * 密码登录
     *
     * @param phone    登陆手机号
     * @param password 登陆密码
     */
    public void loginByPassword(String phone, String password) {
        // The service takes the password before the phone, the reverse of this method's parameter
        // order.
        WebServiceManage.getService(UserWebService.class)
                .login(password, phone).setCallback(new SCallBack<LoginV2Response>() {

            @Override
            public void callback(boolean b, String s, LoginV2Response response) {
                LoginUtil.checkLogin(response);
                if (b && response != null) {
                    AppContext.self().loginSuccess(response);
                }
                // Reports the same flag and message whether the login worked or not, so the view
                // has to branch on b.
                view.onCheckFailed(b, s);
            }
        });
    }

    public void sendSmsCode(String phone) {
        WebServiceManage.getService(UserWebService.class).sendLoginSms(phone).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String message, Response response) {
                LoginUtil.checkLogin(response);
                // Only the flag and message reach the view; the body is dropped.
                view.onLoginFailed(b, message);
            }
        });
    }

    public void loginByCode(String phone, String code) {
        WebServiceManage.getService(UserWebService.class).smsLogin(phone, code).setCallback(new SCallBack<LoginV2Response>() {
            @Override
            public void callback(boolean b, String s, LoginV2Response response) {
                LoginUtil.checkLogin(response);
                if (b && response != null) {
                    AppContext.self().loginSuccess(response);
                }
                view.onLoginSucceeded(b, s);
            }
        });
    }
}
