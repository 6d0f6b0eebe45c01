/*
 * Supports the fuel payment flow with two requests. The first resolves a store and staff id pair
 * through the store QR scan request into recommendation data. The second places the fuel order.
 * Both pass their results unchanged to the presenter. The worker keeps no state, so the order call
 * relies on the caller to pass the ids and prices obtained earlier.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.FuelMoneySetContact;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.dto.ProductNumDto;
import com.velnetro.risense.packet.user.response.fuel.ScanFuelStoreQrResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.velnetro.risense.repertory.webservice.service.FuelService;

import java.util.List;

public class FuelMoneySetWorker implements FuelMoneySetContact.FuelMoneySetExecute {

    private FuelMoneySetContact.FuelMoneySetPresenter mPresenter;

    public FuelMoneySetWorker(FuelMoneySetContact.FuelMoneySetPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void getFuelRecommendProduct(Long storeId,Long staffId) {
        // Despite the method name, the request sent is the store QR scan with the store and staff
        // ids.
        WebServiceManage.getService(FuelService.class).scanFuelStoreQR(storeId,staffId).setCallback(new SCallBack<ScanFuelStoreQrResponse>() {
            @Override
            public void callback(boolean isok, String msg, ScanFuelStoreQrResponse res) {
                mPresenter.getFuelRecommendProductResult(isok,msg,res);
            }
        });
    }

    @Override
    public void newFuelOrder(Long storeId, Long storeUserId, Long priceCash, Long addressId, Integer fromShopCart, String orderMessage, List<ProductNumDto> productList, AppInvoiceType invoiceType, String invoiceName, Long storeFuelPricesId) {
        // All ten arguments pass straight through in the same order. Amount, cart flag and invoice
        // fields are not checked here, so the server's reply is the only validation the presenter
        // sees.
        WebServiceManage.getService(FuelService.class).newFuelOrder(storeId, storeUserId, priceCash, addressId, fromShopCart, orderMessage, productList, invoiceType, invoiceName, storeFuelPricesId).setCallback(new SCallBack<NewOrderResponse>() {
            @Override
            public void callback(boolean isok, String msg, NewOrderResponse res) {
                mPresenter.newFuelOrderResult(isok,msg,res);
            }
        });
    }
}
