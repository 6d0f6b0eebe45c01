/*
 * Runs payment requests for an order and polls the server until a recharge order reports as paid.
 * Balance pay and virtual-card checks are single requests whose results go straight to the
 * presenter. Polling shares two fields, a single-thread scheduler and the in-flight web task. Each
 * poll is scheduled two seconds out, and a not-yet-paid reply schedules the next poll on the same
 * scheduler. shutdownTask clears both fields, ending the chain whether a poll is waiting or a
 * request is running.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.util.SimpleThreadFactory;
import com.velnetro.risense.contract.PayOrderContract;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.order.CheckVirtualCardPayResponse;
import com.velnetro.risense.packet.user.response.order.OrderPollingResponse;
import com.velnetro.risense.repertory.webservice.service.OrderService;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PayOrderWorker implements PayOrderContract.PayOrderExecuter {
	/**
	 * Created lazily by pollingRechargeOrder and nulled by shutdownTask; non-null means a polling
	 * chain may be active.
	 */
	private ScheduledThreadPoolExecutor currentTask;
	private WebTask currentWebTask;
	private PayOrderContract.PayOrderPresenter presenter;
	
	public PayOrderWorker(PayOrderContract.PayOrderPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void cancelPollingRechargeOrder() {
		shutdownTask();
	}
	
	@Override
	public void newOrderBalancePay(Long orderid ,List<Long> couponIdList) {
		WebServiceManage.getService(OrderService.class)
				.newOrderBalancePay(orderid , couponIdList)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean isok, String msg, Response res) {
						presenter.newOrderBalancePayResult(isok, msg);
					}
				});
	}

	@Override
	public void newOrderCouponPay(long couponId , long orderId) {
	
	}
	
	@Override
	public void checkVirtualCardPay(List<Long> couponIdList, long orderId) {
		WebServiceManage.getService(OrderService.class)
				.checkVirtualCardPay(couponIdList ,orderId)
				.setCallback(new SCallBack<CheckVirtualCardPayResponse>() {
					@Override
					public void callback(boolean isok, String msg, CheckVirtualCardPayResponse res) {
						presenter.checkVirtualCardPayResult(isok ,msg,res);
					}
				});
	}
	
	/**
	 * shutdownNow drops a poll still waiting out its delay, and cancelTask targets a request
	 * already sent. Both fields are nulled so the next poll builds a fresh scheduler.
	 */
	private void shutdownTask() {
		if (this.currentTask != null) {
			this.currentTask.shutdownNow();
			this.currentTask = null;
		}
		if (this.currentWebTask != null) {
			this.currentWebTask.cancelTask();
			this.currentWebTask = null;
		}
	}
	
	@Override
	public void pollingRechargeOrder(boolean closeOld , Long orderId) {
		// Passing true stops any earlier chain first, so repeated starts do not leave two pollers
		// running; the retry inside the callback passes false to keep the current scheduler.
		if (closeOld) {
			shutdownTask();
		}
		if (this.currentTask == null) {
			this.currentTask = new ScheduledThreadPoolExecutor(1,new SimpleThreadFactory("pay-polling"));
		}
		// Query the order every 2 seconds until it is paid or the request fails
		currentTask.schedule(new Runnable() {
			@Override
			public void run() {
				currentWebTask = WebServiceManage.getService(OrderService.class)
						.pollingOrder(orderId)
						.setCallback(new SCallBack<OrderPollingResponse>() {
							@Override
							public void callback(boolean isok, String msg, OrderPollingResponse res) {
								if (isok) {
									// Paid is signalled by a pay-success value of 1; any other
									// value triggers the next poll two seconds later.
									if (res.getPaySuccess().equals(1)) {
										presenter.pollingRechargeOrderResult(true,msg,res);
										shutdownTask();
									}else {
										pollingRechargeOrder(false , orderId);
									}
								}else {
									presenter.pollingRechargeOrderResult(false,msg,res);
									shutdownTask();
								}
							}
						});
			}
		},2, TimeUnit.SECONDS);
	}
}
