/*
 * Issues two VirtualCardService requests for a virtual card and forwards each reply to a
 * CardPwdCallback.
 */
package com.velnetro.risense.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.callback.CardPwdCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

import app.frame.executor.ActivityExecutor;

public class CardPresenter implements ActivityExecutor {

    private CardPwdCallback view;

    public CardPresenter(CardPwdCallback view) {
        this.view = view;
    }

    /**
     * The requested id is echoed back to onCardPwdLoaded alongside the reply, which passes through
     * LoginUtil.checkLogin first.
     */
    public void loadCardPassword(Long id) {
        WebServiceManage.getService(VirtualCardService.class).fetchNewCardPassword(id).setCallback((b, s, response) -> {
            LoginUtil.checkLogin(response);
            view.onCardPwdLoaded(b, s, response, id);
        });
    }

    /**
     * Sends one poll request per call, so any repeat must come from the caller. This reply skips
     * LoginUtil.checkLogin.
     */
    public void pollCardUse(long useId) {
        WebServiceManage.getService(VirtualCardService.class).pollCardUse(useId).setCallback((b, s, cardUseResponse) -> {
            view.onCardUsePolled(b, s, cardUseResponse);
        });
    }
}
