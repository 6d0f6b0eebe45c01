/*
 * Fetches the rotating ad list for the home screen and hands the success flag, message and
 * response to the presenter supplied at construction.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.HomeContract;
import com.velnetro.risense.packet.user.response.common.GetRollAdListResponse;
import com.velnetro.risense.repertory.webservice.service.AdService;

public class HomeWoker implements HomeContract.HomeExecuter {
    private HomeContract.HomePresenter presenter;

    public HomeWoker(HomeContract.HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getRollAdList() {
        WebServiceManage.getService(AdService.class).getRollAdList().setCallback(new SCallBack<GetRollAdListResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetRollAdListResponse res) {
                // The response is forwarded unchanged regardless of isok, so the presenter decides
                // what a failure shows.
                presenter.rolladdlistresult(isok, msg, res);
            }
        });
    }


}
