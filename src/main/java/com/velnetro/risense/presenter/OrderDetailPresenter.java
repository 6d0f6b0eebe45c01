/*
 * Handles the actions of one order detail screen by id: delete, load detail, confirm receipt,
 * cancel, load share info and remind shipping. Each action is one OrderWebService call whose
 * answer goes to the matching OrderDetailView method. Calls may run at the same time, and nothing
 * orders their results. The three pure-action callbacks pass null as their third argument, so the
 * view gets only flag and message from them.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.order.GetShareInfoResponse;
import com.cytaza.server.packet.user.response.v2.order.OrderDetailV2Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.OrderDetailExecutor;
import com.velnetro.risense.callback.OrderDetailView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;

public class OrderDetailPresenter implements OrderDetailExecutor {

	private OrderDetailView view;

	public OrderDetailPresenter(OrderDetailView view) {
		this.view = view;
	}

	/**
	 * The third argument is null, not the Response bean, so the view cannot read the delete
	 * response body.
	 */
	@Override
	public void deleteOrder(Long orderid) {
		WebServiceManage.getService(OrderWebService.class)
				.deleteOrder(orderid)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onDeleteResult(code, msg, null);
					}
				});
	}

	/**
	 * The detail bean is handed over as received; when code is false the view must not assume a
	 * usable bean.
	 */
	@Override
	public void requestOrderDetail(Long orderid) {
		WebServiceManage.getService(OrderWebService.class)
				.getUserOrderDetail(orderid)
				.setCallback(new SCallBack<OrderDetailV2Response>() {
					@Override
					public void callback(boolean code, String msg, OrderDetailV2Response bean) {
						LoginUtil.checkLogin(bean);
						view.onOrderDetailResult(code, msg, bean);
					}
				});
	}

	/**
	 * confirmOrder's outcome reaches onConfirmReceiptResult with a null third argument.
	 */
	@Override
	public void confirmReceipt(Long orderid) {
		WebServiceManage.getService(OrderWebService.class)
				.confirmOrder(orderid)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onConfirmReceiptResult(code, msg, null);
					}
				});
	}

	/**
	 * cancelOrder's outcome reaches onCancelResult with a null third argument.
	 */
	@Override
	public void cancelOrder(Long orderid) {
		WebServiceManage.getService(OrderWebService.class)
				.cancelOrder(orderid)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onCancelResult(code, msg, null);
					}
				});
	}

	/**
	 * The only method in this presenter that skips LoginUtil.checkLogin; the share info bean goes
	 * straight to the view.
	 */
	@Override
	public void requestShareInfo(Long orderid) {
		WebServiceManage.getService(OrderWebService.class)
				.getShareInfo(orderid)
				.setCallback(new SCallBack<GetShareInfoResponse>() {
					@Override
					public void callback(boolean code, String msg, GetShareInfoResponse bean) {
						view.onShareInfoResult(code, msg, bean);
					}
				});
	}

	/**
	 * remindSend's outcome reaches onRemindShipResult as flag and message only.
	 */
	@Override
	public void remindShip(Long orderid) {
		WebServiceManage.getService(OrderWebService.class)
				.remindSend(orderid)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onRemindShipResult(code, msg);
					}
				});
	}
}
