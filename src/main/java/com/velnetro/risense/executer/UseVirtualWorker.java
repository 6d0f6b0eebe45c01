/*
 * Asks CardService for a new password for one card and returns the answer to the presenter
 * together with that card's id.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.UseVirtualContact;
import com.cytaza.server.packet.user.response.card.GetNewCardPwdResponse;
import com.velnetro.risense.repertory.webservice.service.CardService;

public class UseVirtualWorker implements UseVirtualContact.UseVirtualExecute {
    private UseVirtualContact.UseVirtualPresenter presenter;

    public UseVirtualWorker(UseVirtualContact.UseVirtualPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void getNewCardPwd(final Long cardId) {
        WebServiceManage.getService(CardService.class)
                .getNewCardPwd(cardId)
                .setCallback(new SCallBack<GetNewCardPwdResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, GetNewCardPwdResponse res) {
                        // cardId is final so the callback can hand it back, letting the presenter
                        // match the answer to the card it asked about.
                        presenter.getNewCardPwdResult(isok,msg,res,cardId);
                    }
                });
    }
}
