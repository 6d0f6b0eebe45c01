/*
 * Pages through a store's history of pushed articles and keeps the page number between calls.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.FirmDetailsContract;
import com.velnetro.risense.packet.user.response.article.GetHistoryPushResponse;
import com.velnetro.risense.repertory.webservice.service.StoreArticleService;

public class FirmDetailsWorker implements FirmDetailsContract.FirmDetailsExecuter{
   private FirmDetailsContract.FirmDetailsPresenter presenter;

    public FirmDetailsWorker(FirmDetailsContract.FirmDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Holds the last page requested. It is 0 before the first load, and each call increments it
     * before requesting, so pages start at 1.
     */
    private int page=0;
    @Override
    public void getHistoryPush(boolean isrefsh,Long storeid) {
        if(isrefsh){
            page=0;
        }
        page++;
        WebServiceManage.getService(StoreArticleService.class).getHistoryPush(page,storeid).setCallback(new SCallBack<GetHistoryPushResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetHistoryPushResponse res) {
                if(!isok){
                    // Undoing the increment on failure keeps the next call on the page that
                    // failed.
                    page--;
                }
                // Unlike the other paged workers here, this one does not pass the refresh flag
                // back. The presenter has to track for itself whether this result was a reload.
                presenter.getHistoryPushResult(isok, msg, res);
            }
        });
    }
}
