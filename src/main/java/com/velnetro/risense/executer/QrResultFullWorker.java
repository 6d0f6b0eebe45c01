/*
 * Sends the two fuel requests behind a scanned store QR code: reading the store's fuel data from
 * store and staff ids, and placing a fuel order. Each call goes through FuelService and passes its
 * response unchanged to the presenter held from construction.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.QrResultFullContact;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.dto.ProductNumDto;
import com.velnetro.risense.packet.user.response.fuel.ScanFuelStoreQrResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.velnetro.risense.repertory.webservice.service.FuelService;

import java.util.List;

public class QrResultFullWorker implements QrResultFullContact.QrResultFullExecute {
	private QrResultFullContact.QrResultFullPresenter presenter;
	
	public QrResultFullWorker(QrResultFullContact.QrResultFullPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void scanFuelStoreQR(Long storeId, Long staffId) {
		WebServiceManage.getService(FuelService.class)
				.scanFuelStoreQR(storeId,staffId)
				.setCallback(new SCallBack<ScanFuelStoreQrResponse>() {
					@Override
					public void callback(boolean isok, String msg, ScanFuelStoreQrResponse res) {
						// Success flag, message and response go through untouched; this worker
						// applies no checks.
						presenter.scanFuelStoreQRResult(isok,msg,res);
					}
				});
	}

	@Override
	public void newFuelOrder(Long storeId, Long storeUserId,
							 Long priceCash, Long addressId,
							 Integer fromShopCart, String orderMessage,
							 List<ProductNumDto> productList, AppInvoiceType invoiceType,
							 String invoiceName, Long storeFuelPricesId) {
		// All ten parameters are forwarded in the order received, so the caller's argument order
		// must match FuelService.newFuelOrder; swapping two of the Long ids would still compile
		// yet send wrong values.
		WebServiceManage.getService(FuelService.class)
				.newFuelOrder(storeId,storeUserId,priceCash,addressId,
						fromShopCart ,orderMessage, productList ,invoiceType,
						invoiceName ,storeFuelPricesId)
				.setCallback(new SCallBack<NewOrderResponse>() {
					@Override
					public void callback(boolean isok, String msg, NewOrderResponse res) {
						presenter.newFuelOrderResult(isok,msg,res);
					}
				});
	}

}
