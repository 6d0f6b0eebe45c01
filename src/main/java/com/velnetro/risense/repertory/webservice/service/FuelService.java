/*
 * Places fuel orders, resolves a fuel-store QR scan and pages through fuel orders. Each method
 * copies its arguments into a request packet and passes it with its path to the inherited request
 * method. The method returns the typed WebTask. No values are checked, defaulted or derived here,
 * so every argument reaches the server as the caller gave it.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.dto.ProductNumDto;
import com.cytaza.server.packet.user.request.common.PageRequest;
import com.velnetro.risense.packet.user.request.fuel.NewFuelOrderRequest;
import com.velnetro.risense.packet.user.request.fuel.ScanFuelStoreQrRequest;
import com.cytaza.server.packet.user.response.fuel.FuelOrderPageResponse;
import com.velnetro.risense.packet.user.response.fuel.ScanFuelStoreQrResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;

import java.util.List;

public class FuelService extends BaseWebService {
    private String newFuelOrder="/api/user_app/fuel/newFuelOrder";
    private String scanFuelStoreQR ="/api/user_app/fuel/scanFuelStoreQR";
    private String fuelOrderPage = "/api/user_app/fuel/fuelOrderPage";

    /**
     * The ten arguments are copied one to one into NewFuelOrderRequest, and any null among the
     * boxed values is sent as null. The result type NewOrderResponse is shared with other order
     * code.
     */
    public WebTask<NewOrderResponse> newFuelOrder(Long storeId, Long storeUserId, Long priceCash, Long addressId, Integer fromShopCart, String orderMessage, List<ProductNumDto> productList, AppInvoiceType invoiceType, String invoiceName, Long storeFuelPricesId){
        NewFuelOrderRequest request = new NewFuelOrderRequest();
        request.setStoreId(storeId);
        request.setStoreUserId(storeUserId);
        request.setPriceCash(priceCash);
        request.setAddressId(addressId);
        request.setFromShopCart(fromShopCart);
        request.setOrderMessage(orderMessage);
        request.setProductList(productList);
        request.setInvoiceType(invoiceType);
        request.setInvoiceName(invoiceName);
        request.setStoreFuelPricesId(storeFuelPricesId);
        return request(newFuelOrder, request,null, NewOrderResponse.class);
    }

    public WebTask<ScanFuelStoreQrResponse> scanFuelStoreQR(Long storeId,Long staffId){
        ScanFuelStoreQrRequest request = new ScanFuelStoreQrRequest();
        request.setStoreId(storeId);
        // The store id and the staff id are both sent as passed; neither is checked for null here.
        request.setStaffId(staffId);
        return request(scanFuelStoreQR, request,null, ScanFuelStoreQrResponse.class);
    }

    public WebTask<FuelOrderPageResponse> fuelOrderPage(int page, int size){
        // Uses the generic PageRequest; the caller sets both page and size.
        PageRequest request = new PageRequest();
        request.setPage(page);
        request.setSize(size);
        return request(fuelOrderPage, request,null, FuelOrderPageResponse.class);
    }
}
