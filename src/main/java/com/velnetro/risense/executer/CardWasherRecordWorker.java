/*
 * Fetches one page of wash orders from WasherService for the given page and page size and forwards
 * the result unchanged to the presenter set at construction.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.CardWasherRecordContract;
import com.velnetro.risense.packet.user.response.carWasher.GetWashOrderPageResponse;
import com.velnetro.risense.repertory.webservice.service.WasherService;

public class CardWasherRecordWorker implements CardWasherRecordContract.CardWasherRecordExecute {

    private CardWasherRecordContract.CardWasherRecordPresenter presenter;

    public CardWasherRecordWorker(CardWasherRecordContract.CardWasherRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getWashOrderPage(int page, int pageSize) {
        // The worker holds no page counter, so the caller decides which page comes next and must
        // advance it after each successful load.
        WebServiceManage.getService(WasherService.class).getWashOrderPage(page,pageSize).setCallback(new SCallBack<GetWashOrderPageResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetWashOrderPageResponse res) {
                presenter.getWashOrderPageResult(isok,msg,res);
            }
        });
    }
}
