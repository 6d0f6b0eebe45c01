package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.order.CheckVirtualCardPayResponse;
import com.velnetro.risense.packet.user.response.order.OrderPollingResponse;

import java.util.List;

public class PayOrderContract {

    /**
     * Declares order payment requests and their callbacks: paying by balance with coupons, paying
     * with a single coupon, checking a virtual card payment, and polling a recharge order, which
     * can be cancelled.
     */
    public interface PayOrderExecuter extends BaseExecuter {
        /**
         * Takes a boxed order number and a list of coupon ids. newOrderCouponPay takes primitive
         * longs for one coupon, so neither of its ids can be null.
         */
        void newOrderBalancePay(Long orderSn,List<Long> userCouponIds);
        void newOrderCouponPay(long orderSn, long couponId);
        void checkVirtualCardPay(List<Long> vitualCardRecordIds, long orderId);
        /**
         * The isStart flag and cancelPollingRechargeOrder both control polling, and polling
         * outcomes arrive through pollingRechargeOrderResult.
         */
        void pollingRechargeOrder(boolean isStart, Long orderId);
        void cancelPollingRechargeOrder();
    }

    public interface PayOrderPresenter extends BasePresenter{
        void newOrderBalancePayResult(boolean isOk, String msg);
        void newOrderCouponPayResult(boolean isOk, String msg);
        void checkVirtualCardPayResult(boolean isOk, String msg, CheckVirtualCardPayResponse checkVirtualCardPayResponse);
        void pollingRechargeOrderResult(boolean isOk, String msg, OrderPollingResponse orderPollingResponse);
    }
}
