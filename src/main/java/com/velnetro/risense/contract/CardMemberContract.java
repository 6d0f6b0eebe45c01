/*
 * Declares a card list request with two ints, and a callback that delivers
 * GetMembershipCardListResponse. Unlike CardCouponContract, the result stays a response object
 * rather than a list of adapter beans.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.response.card.GetMembershipCardListResponse;

public class CardMemberContract {
    public interface CardMemberExecute extends BaseExecuter {
        void getAllCard(int po, int w);
    }


    public interface CardMemberPresenter extends BasePresenter {
        void getAllCardResult(boolean success, String message, GetMembershipCardListResponse res);

    }
}
