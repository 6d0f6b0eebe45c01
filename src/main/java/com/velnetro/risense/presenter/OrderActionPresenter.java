/*
 * Turns each OrderInfoCallback event into one OrderWebService call and reports the outcome to a
 * UserOrderCallback. The mapping is: onOrderReceived confirms, onOrderPaid cancels, onOrderDeleted
 * sends a shipping reminder, onOrderCancelled deletes, and onOrderFailed loads an order page.
 * Every callback runs LoginUtil.checkLogin on the bean before the view. Where an OrderInfoItem is
 * given, the same object is passed back unchanged with the result.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.userOrder.OrderInfoItem;
import com.cytaza.server.packet.user.response.v2.userOrder.UserOrderResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.OrderInfoCallback;
import com.velnetro.risense.callback.UserOrderCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;

public class OrderActionPresenter implements OrderInfoCallback {

	private UserOrderCallback view;

	public OrderActionPresenter(UserOrderCallback view) {
		this.view = view;
	}

	/**
	 * order.getOrderId() is read before any request is sent, so a null order throws here and no
	 * request goes out.
	 */
	@Override
	public void onOrderReceived(final OrderInfoItem order) {
		WebServiceManage.getService(OrderWebService.class)
				.confirmOrder(order.getOrderId())
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onOrderUpdated(code, msg, order);
					}
				});
	}

	/**
	 * Calls cancelOrder and reports through onOrderStatus with the captured order.
	 */
	@Override
	public void onOrderPaid(final OrderInfoItem order) {
		WebServiceManage.getService(OrderWebService.class)
				.cancelOrder(order.getOrderId())
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onOrderStatus(code, msg, order);
					}
				});
	}

	/**
	 * Only an id arrives here, so the reminder result carries just flag and message.
	 */
	@Override
	public void onOrderDeleted(Long orderId) {
		WebServiceManage.getService(OrderWebService.class)
				.remindSend(orderId)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onOperationResult(code, msg);
					}
				});
	}

	/**
	 * Calls deleteOrder and reports through onOrderDetail with the captured order.
	 */
	@Override
	public void onOrderCancelled(final OrderInfoItem order) {
		WebServiceManage.getService(OrderWebService.class)
				.deleteOrder(order.getOrderId())
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onOrderDetail(code, msg, order);
					}
				});
	}

	/**
	 * statusPage and orderStatus are forwarded to getUserOrderPage, and the page bean goes to
	 * onUserOrder as received.
	 */
	@Override
	public void onOrderFailed(int statusPage, String orderStatus) {
		WebServiceManage.getService(OrderWebService.class)
				.getUserOrderPage(statusPage, orderStatus)
				.setCallback(new SCallBack<UserOrderResponse>() {
					@Override
					public void callback(boolean code, String msg, UserOrderResponse bean) {
						LoginUtil.checkLogin(bean);
						view.onUserOrder(code, msg, bean);
					}
				});
	}
}
