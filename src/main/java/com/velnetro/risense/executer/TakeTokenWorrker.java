/*
 * Logs in with a token string through CommonService and hands the success flag, message and login
 * response to the presenter. Each call is an independent request, and the worker keeps nothing but
 * its presenter.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.TaketokenContract;
import com.velnetro.risense.packet.user.response.common.LoginResponse;
import com.velnetro.risense.repertory.webservice.service.CommonService;

public class TakeTokenWorrker implements TaketokenContract.TaketokenExecute {
    private TaketokenContract.TaketokenPresenter presenter;

    public TakeTokenWorrker(TaketokenContract.TaketokenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void taketoken(String tokenstring) {
        WebServiceManage.getService(CommonService.class)
                .loginByToken(tokenstring)
                .setCallback(new SCallBack<LoginResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, LoginResponse res) {
                        // The worker stores nothing from the login response; it only forwards it.
                        presenter.tokenreuslt(isok,msg,res);
                    }
                });
    }
}
