/*
 * Drives a password reset over CommonService: it asks for an SMS code for a mobile number, resets
 * the password with that number, the new password and the code, and queries the SMS timeout. The
 * three calls are independent here, so any ordering between them, such as requesting a code before
 * the reset, is left to the caller.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.UpdateContract;
import com.velnetro.risense.packet.user.response.common.CheckSmsTimeoutResponse;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.CommonService;

public class UpdateWorker implements UpdateContract.UpdateExecute {
    private UpdateContract.UpdateePresenter updateePresenter;

    public UpdateWorker(UpdateContract.UpdateePresenter updateePresenter) {
        this.updateePresenter = updateePresenter;
    }

    @Override
    public void smsCode(String mobile) {
        WebServiceManage.getService(CommonService.class)
                .forgotSmsCode(mobile)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        // The Response body is dropped, and only the flag and the message reach
                        // the presenter.
                        updateePresenter.smsCodeResult(isok,msg);
                    }
                });
    }

    @Override
    public void update(String mobile, String password, String smsCode) {
        WebServiceManage.getService(CommonService.class)
                .resetPassword(mobile, password, smsCode)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        // The same reduction applies here: whether the server accepted the code
                        // shows up only in the flag and the message.
                        updateePresenter.updateResult(isok,msg);
                    }
                });
    }

    @Override
    public void checkSmsTimeout() {
        // No mobile number is sent, so this request is not tied to the number used in smsCode.
        WebServiceManage.getService(CommonService.class)
                .checkSmsTimeout()
                .setCallback(new SCallBack<CheckSmsTimeoutResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, CheckSmsTimeoutResponse res) {
                        updateePresenter.checkSmsTimeoutResult(isok,msg,res);
                    }
                });
    }
}
