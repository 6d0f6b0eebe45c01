/*
 * Each public method sends one UserWebService request and answers the view from its callback.
 * Password and SMS-code logins go through loggedIn, which writes the session into AppContext
 * before the view is told. The third-party check does the same itself, but only for a known user.
 */
package com.velnetro.risense.logic;

import com.cytaza.server.packet.user.constant.LoginType;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.common.CheckThirdPartyV2Response;
import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.velnetro.frame.executor.Executor;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.LoginContract;
import com.velnetro.risense.repertory.webservice.service.UserWebService;

/**
 * Login by password, by SMS code or by a third-party account; a successful login is recorded in
 * AppContext before the screen hears of it.
 */
public class LoginPresenter implements Executor {
    private final LoginContract.LoginView view;

    public LoginPresenter(LoginContract.LoginView view) {
        this.view = view;
    }

    public void requestVerifyCode(String phone) {
        WebServiceManage.getService(UserWebService.class).sendLoginSms(phone)
                .setCallback((boolean ok, String msg, Response res) -> view.onVerifyCodeResult(ok, msg));
    }

    public void loginByVerifyCode(String phone, String code) {
        // The SMS-code login answers through onQuickLoginResult, the password login through
        // onLoginResult.
        WebServiceManage.getService(UserWebService.class).smsLogin(phone, code)
                .setCallback((boolean ok, String msg, LoginV2Response res) -> view.onQuickLoginResult(loggedIn(ok, res), msg));
    }

    public void loginByPassword(String phone, String password) {
        WebServiceManage.getService(UserWebService.class).login(password, phone)
                .setCallback((boolean ok, String msg, LoginV2Response res) -> view.onLoginResult(loggedIn(ok, res), msg));
    }

    /**
     * Asks whether the third-party account is known. A known user is logged in; a new one comes
     * back with needUnionPhone set.
     */
    public void checkThirdParty(final String token, final LoginType type, final String openId, final ThirdParty thirdParty,
                                final Integer channel, final int unionId, final String nickName, final String imageUrl) {
        WebServiceManage.getService(UserWebService.class).checkThirdParty(token, type, openId, thirdParty, channel)
                .setCallback((boolean ok, String msg, CheckThirdPartyV2Response res) -> {
                    // Only a value of exactly 1 marks a new user; null or any other value, such as
                    // 0, counts as known.
                    boolean isNew = res != null && res.getIsNewUser() != null && res.getIsNewUser() == 1;
                    if (ok && res != null && !isNew) {
                        AppContext.self().loginSuccess(res);
                    }
                    // Success here means a reply arrived, whether or not the user is new; the
                    // request arguments are handed back so the view needs no copy of them.
                    view.onThirdPartyCheckResult(ok && res != null, msg, res, openId, type, token, thirdParty, channel,
                            unionId, isNew, nickName, imageUrl);
                });
    }

    /**
     * True only for an ok reply with a body, and in that case the login is already stored; an ok
     * reply without a body gives false.
     */
    private static boolean loggedIn(boolean ok, LoginV2Response res) {
        if (ok && res != null) {
            AppContext.self().loginSuccess(res);
            return true;
        }
        return false;
    }
}
