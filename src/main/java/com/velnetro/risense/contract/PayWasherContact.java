/*
 * Declares the request that pays one washer order with a chosen AppPaymentMethod, and the callback
 * that returns the NewOrderPayResponse with a success flag and a message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.constant.AppPaymentMethod;
import com.velnetro.risense.packet.user.response.order.NewOrderPayResponse;

public class PayWasherContact {

    public interface PayWasherExecute extends BaseExecuter {
        void payWasher(Long washerOrderId, AppPaymentMethod appPaymentMethod);
    }

    public interface PayWasherPresenter extends BasePresenter<PayWasherExecute>{
        void payWasherResult(boolean isOk, String msg, NewOrderPayResponse response);
    }
}
