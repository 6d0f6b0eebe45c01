/*
 * Declares a store recharge flow with four steps: fetch recharge page info for a store, place a
 * recharge with an AppPaymentMethod, poll a recharge order, and cancel polling. There are three
 * callbacks: one returns the page info, one returns the StoreRechargeResponse, and one reports the
 * poll outcome.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.constant.AppPaymentMethod;
import com.velnetro.risense.packet.user.response.store.GetRechargePageInfoResponse;
import com.velnetro.risense.packet.user.response.store.StoreRechargeResponse;

public class CarWasherRechargeContact {

    public interface CarWasherRechargeExecute extends BaseExecuter {
        void getRechargePageInfo(Long storeId);

        void pollingRechargeOrder(boolean cancel, Long orderId);

        void storeRecharge(Long orderId, AppPaymentMethod alipay, Long aLong, Long id);

        /**
         * Takes no order id, unlike pollingRechargeOrder, which takes both a cancel flag and an
         * order id.
         */
        void cancelPollingRechargeOrder();
    }


    public interface CarWasherRechargePresenter extends BasePresenter {
        void getRechargePageInfoResult(boolean success, String message, GetRechargePageInfoResponse getRechargePageInfoResponse);

        /**
         * The poll result carries only success and message, with no response body.
         */
        void pollingRechargeOrderResult(boolean success, String message);

        void storeRechargeResult(boolean success, String message, StoreRechargeResponse storeRechargeResponse);
    }
}
