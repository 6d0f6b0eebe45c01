/*
 * Declares the paged request for product return orders and its callback. Both the request and the
 * result carry an init flag, and the result adds the page response.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.service.GetProductBackOrderResponse;

public class RefundListContract {

    public interface RefundListExecuter extends BaseExecuter {
        void getProductBackOrderPage(boolean init);
    }

    public interface RefundListPresenter extends BasePresenter{
        void getProductBackOrderPageresult(boolean isOk, boolean init, String msg, GetProductBackOrderResponse response);
    }
}
