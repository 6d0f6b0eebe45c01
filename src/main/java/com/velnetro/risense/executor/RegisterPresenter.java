package com.velnetro.risense.executor;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.common.LoginV2Response;
import com.velnetro.frame.executor.Executor;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.RegisterContract;
import com.velnetro.risense.repertory.webservice.service.UserWebService;

/**
 * Registration by phone: sends the verification code, then registers and logs the new user in.
 */
public class RegisterPresenter implements Executor {
    private final RegisterContract.RegisterView view;

    public RegisterPresenter(RegisterContract.RegisterView view) {
        this.view = view;
    }

    public void sendVerifyCode(String phone) {
        WebServiceManage.getService(UserWebService.class).sendSmsCode(phone)
                .setCallback((boolean ok, String msg, Response res) -> view.onSendCodeResult(ok, msg));
    }

    /** A successful registration that carries a user logs that user in before the screen hears of it. */
    public void register(String phone, String password, String code) {
        WebServiceManage.getService(UserWebService.class).register(password, phone, code)
                .setCallback((boolean ok, String msg, LoginV2Response res) -> {
                    if (ok && res != null) {
                        AppContext.self().loginSuccess(res);
                    }
                    view.onRegisterResult(ok && res != null, msg);
                });
    }
}
