/*
 * Declares the two steps of a fuel QR flow: looking up a store and pump from their ids, then
 * placing a fuel order. Each step has a callback that returns its response with a success flag and
 * a message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.dto.ProductNumDto;
import com.velnetro.risense.packet.user.response.fuel.ScanFuelStoreQrResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;

import java.util.List;

public class QrResultFullContact {

    public interface QrResultFullExecute extends BaseExecuter {
        void scanFuelStoreQR(Long storeId, Long pumpId);
        /**
         * Every parameter is an object type, so any of them, couponId for example, can be passed
         * as null. The order total goes in as an Integer and payType as a Long.
         */
        void newFuelOrder(
                Long payType,
                Long storeId,
                Long pumpId,
                Long num,
                Integer payAllMoney,
                String carNumber,
                List<ProductNumDto> productNums,
                AppInvoiceType appInvoiceType,
                String invoiceTitle,
                Long couponId
        );
    }

    public interface QrResultFullPresenter extends BasePresenter{
        void scanFuelStoreQRResult(boolean isOk,String msg, ScanFuelStoreQrResponse response);
        /**
         * Returns the NewOrderResponse of the order placed by newFuelOrder.
         */
        void newFuelOrderResult(boolean isOk,String msg, NewOrderResponse newOrderResponse);
    }
}
