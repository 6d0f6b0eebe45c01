/*
 * Performs password login or third-party login through CommonService. Both paths work the same
 * way. On success with a body, the login response is stored in the application context first, and
 * the presenter is told afterwards. The logged-in state is therefore already set when the
 * presenter reacts.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.LoginContract;
import com.cytaza.server.packet.user.constant.ThirdParty;
import com.velnetro.risense.packet.user.response.common.LoginResponse;
import com.velnetro.risense.repertory.webservice.service.CommonService;

public class LoginWorker implements LoginContract.LoginExecuter {
    private LoginContract.LoginPresenter p;

    public LoginWorker(LoginContract.LoginPresenter p) {
        this.p = p;
    }

    @Override
    public void login(String username, String pwd) {
        WebServiceManage.getService(CommonService.class).login(pwd, username).setCallback(new SCallBack<LoginResponse>() {
            @Override
            public void callback(boolean isok, String msg, LoginResponse bean) {
                // Requiring a non-null body as well as isok keeps null out of loginSuccess; the
                // presenter still gets the raw isok even when the body was missing.
                if (isok && bean != null) {
                    AppContext.self().loginSuccess(bean);
                }
                p.loginResult(isok, msg);
            }
        });
    }

    @Override
    public void loginByThirdParty(String openId, String accessToken, ThirdParty thirdParty, String nick, String avatarUrl) {
        WebServiceManage.getService(CommonService.class).loginByThirdParty(openId, accessToken, thirdParty, nick, avatarUrl).setCallback(new SCallBack<LoginResponse>() {
            @Override
            public void callback(boolean isok, String msg, LoginResponse bean) {
                if (isok && bean != null) {
                    // Same order as the password path: the context is updated first and the
                    // presenter is told second.
                    AppContext.self().loginSuccess(bean);
                }
                p.loginByThirdPartyResult(isok, msg);
            }
        });
    }
}
