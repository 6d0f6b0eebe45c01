/*
 * Declares an express tracking request by order id, and a callback returning success, message and
 * GetExpressResponse.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.order.GetExpressResponse;

public class LogisticsContract {
    public interface LogisticsExecuter extends BaseExecuter {
        /**
         * Keyed by the order id alone, with no courier name or waybill number passed.
         */
        void getExpress(Long orderId);
    }

    public interface LogisticsPresente extends BasePresenter {
        void getExpressResult(boolean success,String message, GetExpressResponse getExpressResponse);
    }
}
