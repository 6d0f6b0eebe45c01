/*
 * Posts a store news item as a new moment with a short text through MomentsService and reports
 * back only whether it worked.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.StoreArticleDetailsContact;
import com.velnetro.risense.packet.user.response.moments.NewMomentResponse;
import com.velnetro.risense.repertory.webservice.service.MomentsService;

public class StoreArticleDetailsWorker implements StoreArticleDetailsContact.StoreArticleDetailsExecute {
    private StoreArticleDetailsContact.StoreArticleDetailsPresenter presenter;


    public StoreArticleDetailsWorker(StoreArticleDetailsContact.StoreArticleDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void newStoreNewsMoment(Long storeNewsId, String briefContent) {
        WebServiceManage.getService(MomentsService.class)
                .newStoreNewsMoment(storeNewsId,briefContent)
                .setCallback(new SCallBack<NewMomentResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, NewMomentResponse res) {
                        // The NewMomentResponse body is dropped; the presenter gets just the
                        // success flag and the message.
                        presenter.newStoreNewsMoment(isok,msg);
                    }
                });
    }
}
