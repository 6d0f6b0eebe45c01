/*
 * Declares a card list request that takes a position and a width. It is answered by a callback
 * with a list of MemberCardDetailsBean entries from the adapter class.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.presenter.adapter.MemberCardDetailsAdapter;

import java.util.List;

public class CardCouponContract {
    public interface CardCouponPresenter extends BasePresenter {

        void getAllCardResult(boolean success, String message, List<MemberCardDetailsAdapter.MemberCardDetailsBean> data);
    }

    public interface CardCouponExecute extends BaseExecuter {
        /**
         * This is the same two-int signature used by CardMemberContract and
         * CardWasherRecordContract.
         */
        void getAllCard(int pos, int width);
    }
}
