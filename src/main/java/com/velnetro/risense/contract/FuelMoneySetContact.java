/*
 * Declares two fuel purchase steps. The first fetches recommended products for a store value and a
 * product id, returning ScanFuelStoreQrResponse. The second places a fuel order, returning
 * NewOrderResponse.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.dto.ProductNumDto;
import com.velnetro.risense.packet.user.response.fuel.ScanFuelStoreQrResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;

import java.util.List;

public interface FuelMoneySetContact {

    interface FuelMoneySetPresenter extends BasePresenter {
        void getFuelRecommendProductResult(boolean success, String message, ScanFuelStoreQrResponse getFuelRecommendProductResponse);

        void newFuelOrderResult(boolean success, String message, NewOrderResponse newOrderResponse);
    }

    interface FuelMoneySetExecute extends BaseExecuter {
        void getFuelRecommendProduct(Long storeValue, Long carWashingProductId);

        /**
         * Takes store, product, coupon, car and tax ids as boxed Longs, so each can be null. It
         * also takes a boxed payMethod, carNo, a ProductNumDto list, and the AppInvoiceType with
         * its title.
         */
        void newFuelOrder(Long storeId, Long productId, Long couponId, Long carId, Integer payMethod, String carNo, List<ProductNumDto> productNums, AppInvoiceType invoiceType, String invoiceTitle, Long taxId);
    }
}
