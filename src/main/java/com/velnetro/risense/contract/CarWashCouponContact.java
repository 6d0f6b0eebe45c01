/*
 * Declares a coupon list request keyed by a long studio id, and a callback that delivers
 * CheckWashCardResponse with success and message. The outer type is an interface, so the nested
 * types are implicitly public and static.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.card.CheckWashCardResponse;

public interface CarWashCouponContact {

    interface CarWashCouponExecute extends BaseExecuter {
        void getCouponList(long studioId);
    }

    interface CarWashCouponPresenter extends BasePresenter<CarWashCouponExecute> {

        void showCouponList(boolean success,String message, CheckWashCardResponse response);
    }
}
