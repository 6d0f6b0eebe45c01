/*
 * Handles account registration, requesting SMS verification codes and checking the SMS timeout
 * through the common service. Every result goes back to the presenter given at construction. A
 * successful registration that returns a token also logs the user in through AppContext before the
 * presenter is told.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.util.CommonUtil;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.RegisterContract;
import com.velnetro.risense.packet.user.response.common.CheckSmsTimeoutResponse;
import com.velnetro.risense.packet.user.response.common.LoginResponse;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.CommonService;

public class RegisterWorker implements RegisterContract.RegisterExecuter {

    private RegisterContract.RegisterPresenter p;

    public RegisterWorker(RegisterContract.RegisterPresenter p) {
        this.p = p;
    }

    /**
     * 注册
     *
     * @param mobile
     * @param pwd
     * @param yzm
     */
    @Override
    public void register(String mobile, String pwd, String yzm) {
        // The service takes the password first, then the mobile number and code, which is a
        // different order from this method's parameters.
        WebServiceManage.getService(CommonService.class).register(pwd, mobile, yzm).setCallback(new SCallBack<LoginResponse>() {
            @Override
            public void callback(boolean isok, String msg, LoginResponse res) {
                // Login state is recorded only when the call succeeds, a response is present and
                // its token is not flagged by CommonUtil.isNull.
                if (isok && res != null) {
                    if (!CommonUtil.isNull(res.getToken())) {
                        AppContext.self().loginSuccess(res);
                    }
                }
                // The presenter is told the outcome in every case, using only the flag and
                // message. A success without a token is still reported as success, but no login
                // happens.
                p.registerResult(isok, msg);

            }
        });

    }

    /**
     * 验证码
     *
     * @param mobile
     */
    @Override
    public void smsCode(String mobile) {
        // The response body is not passed on; the presenter only learns whether the code was sent
        // and the message.
        WebServiceManage.getService(CommonService.class).smsCode(mobile).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                p.smsCodeResult(isok, msg);
            }
        });

    }

    @Override
    public void checkSmsTimeout() {
        // Unlike the other calls here, the timeout response is forwarded whole so the presenter
        // can read its fields.
        WebServiceManage.getService(CommonService.class).checkSmsTimeout()
                .setCallback(new SCallBack<CheckSmsTimeoutResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, CheckSmsTimeoutResponse res) {
                        p.checkSmsTimeoutResult(isok,msg,res);
                    }
                });
    }
}
