/*
 * Declares the requests of a washer QR flow: load washer data, check the washer state, check the
 * store status, and place a wash order. Each has a callback that returns its response object.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.dto.ProductNumDto;
import com.velnetro.risense.packet.user.response.carWasher.CheckStatusResponse;
import com.velnetro.risense.packet.user.response.carWasher.ScanQrCodeResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.velnetro.risense.packet.user.response.store.CheckStoreStatusResponse;

import java.util.List;

public class QrResultWasherContract {

    public interface QrResultWasherExecute extends BaseExecuter {
        /**
         * All three checks take a washerId; checkStore also takes the washer id, not a store id.
         */
        void loadWasherData(Long washerId);
        void checkWasher(Long washerId);
        void checkStore(Long washerId);
        /**
         * payType here is an Integer, while the fuel order contract takes a Long. storeId,
         * washerId and washerMode identify the target of the order.
         */
        void newWashOrder(
                Long storeId,
                Integer payType,
                String carNumber,
                List<ProductNumDto> productNums,
                AppInvoiceType appInvoiceType,
                String invoiceTitle,
                Long couponId,
                Long washerId,
                Long washerMode
        );
    }

    public interface QrResultWasherPresenter extends BasePresenter{
        void loadWasherResult(boolean isOk,String msg, ScanQrCodeResponse scanQrCodeResponse);
        /**
         * Unlike the other three callbacks, this one has no message parameter, only the flag and
         * the CheckStatusResponse.
         */
        void checkWasherStateResult(boolean isOk , CheckStatusResponse checkStatusResponse);
        void checkStoreStatusResult(boolean isOk ,String msg,CheckStoreStatusResponse checkStoreStatusResponse);
        void newOrderResult(boolean isOk ,String msg , NewOrderResponse newOrderResponse);
    }
}
