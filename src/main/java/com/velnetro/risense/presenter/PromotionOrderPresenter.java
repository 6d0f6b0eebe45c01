/*
 * Implements SecondKillOrderPresenter for promotion orders through FlashSaleWebService: a shipping
 * reminder, cancel and confirm on a given order, plus loading a page of orders. Each callback runs
 * LoginUtil.checkLogin on the bean, then reports to a SecondKillOrderView. The per-order actions
 * pass the captured PromotionOrderInfoBean back unchanged, so the view knows which order the
 * result belongs to.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.dto.PromotionOrderInfoBean;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.secondKill.PromotionOrderResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.SecondKillOrderPresenter;
import com.velnetro.risense.callback.SecondKillOrderView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.FlashSaleWebService;

public class PromotionOrderPresenter implements SecondKillOrderPresenter {

	private SecondKillOrderView view;

	public PromotionOrderPresenter(SecondKillOrderView view) {
		this.view = view;
	}

	/**
	 * order is final so the callback can capture it; its id is read at once, so a null order
	 * throws before any request.
	 */
	@Override
	public void remindShipment(final PromotionOrderInfoBean order) {

		WebServiceManage.getService(FlashSaleWebService.class)
				.remindDelivery(order.getOrderId())
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onRemindShipmentResult(code, msg, order);
					}
				});
	}

	/**
	 * The cancel outcome reaches the view through onOrderChangeResult with the same order.
	 */
	@Override
	public void cancelOrder(final PromotionOrderInfoBean order) {
		WebServiceManage.getService(FlashSaleWebService.class)
				.cancelOrder(order.getOrderId())
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onOrderChangeResult(code, msg, order);
					}
				});
	}

	/**
	 * The page size is fixed at 20 in the call. This is the only result here where success also
	 * needs a non-null bean; the other three pass the raw flag.
	 */
	@Override
	public void loadOrderList(int page, String status) {
		WebServiceManage.getService(FlashSaleWebService.class)
				.getOrderList(page, status, 20)
				.setCallback(new SCallBack<PromotionOrderResponse>() {
					@Override
					public void callback(boolean code, String msg, PromotionOrderResponse bean) {
						LoginUtil.checkLogin(bean);
						view.onOrderListResult(code && null != bean, msg, bean);
					}
				});
	}

	/**
	 * confirmOrder's outcome goes to onConfirmReceiptResult with the captured order.
	 */
	@Override
	public void confirmReceipt(final PromotionOrderInfoBean order) {
		WebServiceManage.getService(FlashSaleWebService.class)
				.confirmOrder(order.getOrderId())
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onConfirmReceiptResult(code, msg, order);
					}
				});
	}
}
