/*
 * Declares how a card details screen asks for a merchant's virtual cards or disables one card, and
 * the callbacks that return each result. MemberCardDetailsWorker implements the request side and
 * reports back through this presenter.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.presenter.adapter.MemberCardDetailsAdapter;

import java.util.List;

public class MemberCardDetailsContact {
    public interface MemberCardDetailsPresenter extends BasePresenter<MemberCardDetailsExecute>{
        /**
         * amount holds the response balance. The worker passes a null cardList when the request
         * fails, and an empty list when a successful response has no cards.
         */
        void getVirtualCardListResult(boolean isOk, String msg, List<MemberCardDetailsAdapter.MemberCardDetailsBean> cardList, Long amount);
        void disableMembershipCardResult(boolean isOk,String msg, Response response);
    }

    public interface MemberCardDetailsExecute extends BaseExecuter{
        void getVirtualCardList(Long merchantId);
        void disableMembershipCard(long memberCardId);
    }
}
