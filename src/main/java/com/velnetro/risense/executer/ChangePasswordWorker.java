/*
 * Submits a password change with the current and new passwords through UserService and reports
 * only the flag and message to the presenter.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.ChangePasswordContract;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.UserService;

public class ChangePasswordWorker implements ChangePasswordContract.ChangePasswordExecute {
    private ChangePasswordContract.ChangePasswordPresenter presenter;

    public ChangePasswordWorker(ChangePasswordContract.ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadChangePassword(String raw_password,String new_password) {
        // Both values are sent as given, with no comparison or format check here, so any such
        // check must happen in the caller or on the server.
        WebServiceManage.getService(UserService.class).changePassword(raw_password,new_password).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                presenter.resetPasswordResult(isok,msg);
            }
        });
    }
}
