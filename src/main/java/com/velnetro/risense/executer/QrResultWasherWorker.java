/*
 * Drives a scanned car-washer QR code: it loads the washer, checks washer and store status, and
 * places a wash order. loadWasherData chains into checkWasher, so a successful scan yields two
 * presenter callbacks in turn: first loadWasherResult, then checkWasherStateResult after a second
 * request. checkStore and newWashOrder stand alone and forward their responses unchanged.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.QrResultWasherContract;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.dto.ProductNumDto;
import com.velnetro.risense.packet.user.response.carWasher.CheckStatusResponse;
import com.velnetro.risense.packet.user.response.carWasher.ScanQrCodeResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.velnetro.risense.packet.user.response.store.CheckStoreStatusResponse;
import com.velnetro.risense.repertory.webservice.service.StoreService;
import com.velnetro.risense.repertory.webservice.service.WasherService;

import java.util.List;

public class QrResultWasherWorker implements QrResultWasherContract.QrResultWasherExecute {
	private QrResultWasherContract.QrResultWasherPresenter presenter;
	
	public QrResultWasherWorker(QrResultWasherContract.QrResultWasherPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void loadWasherData(final Long carWasherId) {
		WebServiceManage.getService(WasherService.class)
				.scanQrCode(carWasherId)
				.setCallback(new SCallBack<ScanQrCodeResponse>() {
					@Override
					public void callback(boolean isok, String msg, ScanQrCodeResponse res) {
						// The scan result is reported before the follow-up check starts, so the
						// presenter sees loadWasherResult even when no status check follows.
						presenter.loadWasherResult(isok, msg, res);
						// The status check runs only when the request succeeded, a body came back
						// and its success value is 1; for example, a value of 0 ends the flow
						// after the first callback.
						if (isok && res != null && res.getIsSuccess() == 1) {
								checkWasher(carWasherId);
						}
					}
				});
	}
	
	@Override
	public void checkStore(Long storeId) {
		WebServiceManage.getService(StoreService.class)
				.checkStoreStatus(storeId)
				.setCallback(new SCallBack<CheckStoreStatusResponse>() {
					@Override
					public void callback(boolean isok, String msg, CheckStoreStatusResponse res) {
						presenter.checkStoreStatusResult(isok, msg,res);
					}
				});
	}
	
	@Override
	public void checkWasher(Long carWasherId) {
		WebServiceManage.getService(WasherService.class)
				.checkWasherStatus(carWasherId)
				.setCallback(new SCallBack<CheckStatusResponse>() {
					@Override
					public void callback(boolean isok, String msg, CheckStatusResponse res) {
						// The message is dropped here; the presenter receives just the flag and
						// the status response.
						presenter.checkWasherStateResult(isok, res);
					}
				});
	}

	@Override
	public void newWashOrder(Long addressId, Integer fromShopCart,
							 String orderMessage, List<ProductNumDto> productList,
							 AppInvoiceType invoiceType, String invoiceName,
							 Long storeId, Long carWasherId, Long programId) {
		// Arguments go to WasherService in the order received.
		WebServiceManage.getService(WasherService.class)
				.newWashOrder(addressId ,fromShopCart,orderMessage,
						productList ,invoiceType,invoiceName,storeId,
						carWasherId,programId)
				.setCallback(new SCallBack<NewOrderResponse>() {
					@Override
					public void callback(boolean isok, String msg, NewOrderResponse res) {
						presenter.newOrderResult(isok,msg,res);
					}
				});
	}
}
