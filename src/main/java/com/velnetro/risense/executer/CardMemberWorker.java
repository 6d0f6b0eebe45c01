/*
 * Requests one page of membership cards from CardService, with the caller choosing the page number
 * and size, and passes the raw response with its flag and message to the presenter.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.CardMemberContract;
import com.cytaza.server.packet.user.response.card.GetMembershipCardListResponse;
import com.velnetro.risense.repertory.webservice.service.CardService;

public class CardMemberWorker implements CardMemberContract.CardMemberExecute {
    private CardMemberContract.CardMemberPresenter presenter;

    public CardMemberWorker(CardMemberContract.CardMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getAllCard(int page,int pageSize) {
        // No paging state is tracked here; the caller must supply the page to fetch on each call.
        WebServiceManage.getService(CardService.class).getMembershipCard(page,pageSize).setCallback(new SCallBack<GetMembershipCardListResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetMembershipCardListResponse res) {
                presenter.getAllCardResult(isok,msg,res);
            }
        });
    }
}
