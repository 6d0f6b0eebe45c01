/*
 * Pairs an order confirmation executer, which fetches store info, loads the default address and
 * commits an order, with callbacks carrying a boolean, a message and a typed response. The order's
 * products are a map from product id to count.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.response.address.GetDefAddResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.velnetro.risense.packet.user.response.store.GetStoreInfoResponse;

import java.util.Map;

public class SureOrederContract {

    public interface  SureOrederExecuter  extends BaseExecuter{
        /**
         * The int argument has a counterpart as the last parameter of getstoreinfoResult.
         */
        void getstoreinfo(int i,Long storeId);
        void defautleadress();
        void commitoreder(boolean isRefresh, Long addressId, Long couponId, Integer productNum, String remark,
                          AppInvoiceType invoiceType, String invoiceTitle, Map<Long,Integer>productList, Long carId);
    }

    public interface SureOrederPresenter extends BasePresenter{
        void getstoreinfoResult(boolean b, String msg, GetStoreInfoResponse response,int i);
        void defautleadressresult(boolean b, String msg, GetDefAddResponse response);
        /**
         * Takes an extra islastpage flag ahead of the message, matching the isRefresh flag on
         * commitoreder in shape only.
         */
        void commitorderresult(boolean b,boolean islastpage, String msg, NewOrderResponse msg1);
    }
}
