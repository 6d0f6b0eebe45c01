/*
 * Binds a phone to the logged-in account in two steps. First it requests an SMS code through
 * CommonService, then it submits the phone with that code through UserService. Both steps report
 * the flag and message to the presenter.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.BindPhoneContract;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.CommonService;
import com.velnetro.risense.repertory.webservice.service.UserService;

public class BindPhoneWorker implements BindPhoneContract.BindPhoneExecute {

    private BindPhoneContract.BindPhonePresenter presenter;

    public BindPhoneWorker(BindPhoneContract.BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void smsCode(String phone) {
        WebServiceManage.getService(CommonService.class).bindSmsCode(phone).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                presenter.smsCodeResult(isok,msg);
            }
        });
    }

    @Override
    public void bindPhone(final String phone, String smsCode) {
        WebServiceManage.getService(UserService.class).bindPhone(phone,smsCode).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                // The cached login user's phone is updated only after the server accepts the
                // binding, and before the presenter is told, so anything the presenter refreshes
                // already sees the new number. On failure the cached value stays as it was.
                if (isok){
                    AppContext.self().CURRENT_LOGIN_USER.setPhoneNum(phone);
                }
                presenter.bindPhoneResult(isok,msg);
            }
        });
    }
}
