/*
 * Pairs a coupon executer with a presenter typed to it. The executer lists virtual cards by page
 * and gifts a card to a user by CardGiftType. The presenter gets either the list response or a
 * generic Response.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.constant.CardGiftType;
import com.velnetro.risense.packet.user.response.card.GetVirtualCardListResponse;
import com.velnetro.risense.packet.user.response.common.Response;

/**
 * Declared as an interface, so the nested interfaces are implicitly public and static.
 */
public interface TransferCouponContact {

    public interface TransferCouponExecute extends BaseExecuter{
        void getCouponList(int page);
        void giftToFriend(Long userId, Long cardId, CardGiftType cardGiftType,Integer page);
    }

    public interface TransferCouponPresenter extends BasePresenter<TransferCouponExecute>{
        void showCouponList(boolean b, String msg, GetVirtualCardListResponse response);
        void transferResult(boolean b, String msg, Response response);
    }
}
