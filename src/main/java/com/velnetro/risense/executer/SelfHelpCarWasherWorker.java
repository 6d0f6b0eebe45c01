/*
 * Issues the two washer requests, checkSelfStart and restartSelf, for a given id through the
 * washer web service. Each callback hands the success flag, error message and typed response
 * straight to the presenter held in mPresenter. No state is kept between calls, so each call is
 * independent of the others.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.SelfHelpCarWasherContact;
import com.velnetro.risense.packet.user.response.carWasher.CheckSelfStartResponse;
import com.velnetro.risense.packet.user.response.carWasher.ReStartSelfResponse;
import com.velnetro.risense.repertory.webservice.service.WasherService;

public class SelfHelpCarWasherWorker implements SelfHelpCarWasherContact.SelfHelpCarWasherExecute {
    private SelfHelpCarWasherContact.SelfHelpCarWasherPresenter mPresenter;

    public SelfHelpCarWasherWorker(SelfHelpCarWasherContact.SelfHelpCarWasherPresenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void checkSelfStart(long id) {
        // Nothing is checked or changed here; any decision based on the check reply is taken by
        // the presenter in checkSelfStartResult.
        WebServiceManage.getService(WasherService.class)
                .checkSelfStart(id)
                .setCallback(new SCallBack<CheckSelfStartResponse>() {
                    @Override
                    public void callback(boolean isok, String errormsg, CheckSelfStartResponse response) {
                        mPresenter.checkSelfStartResult(isok,errormsg,response);
                    }
                });
    }

    @Override
    public void restartSelf(long id) {
        // Same pattern as checkSelfStart: one request and one forwarded result, with the response
        // passed on whether or not isok is true.
        WebServiceManage.getService(WasherService.class).restartSelf(id)
                .setCallback(new SCallBack<ReStartSelfResponse>() {
                    @Override
                    public void callback(boolean isok, String errormsg, ReStartSelfResponse response) {
                        mPresenter.restartSelfResult(isok,errormsg,response);
                    }
                });

    }
}
