/*
 * Drives a flash-sale detail screen through FlashSaleWebService: paying, cancelling the rush,
 * loading activity detail and checking the buy result. Every callback runs LoginUtil.checkLogin on
 * the bean, then reports success to a SecondKillDetailView as flag AND non-null bean. The four
 * methods share no state, so their results may arrive in any order.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.secondKill.PromotionDetailResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.SecondKillDetailView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.FlashSaleWebService;

import app.frame.executor.ActivityExecutor;

public class SecondKillPresenter implements ActivityExecutor {

	private SecondKillDetailView view;

	public SecondKillPresenter(SecondKillDetailView view) {
		this.view = view;
	}

	/**
	 * payMappingId and payMethod go to buyRushGood unchanged; the view learns only the combined
	 * flag and message.
	 */
	public void payPromotionOrder(long payMappingId, String payMethod) {
		WebServiceManage.getService(FlashSaleWebService.class)
				.buyRushGood(payMappingId, payMethod)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean flag, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onBuyingStateChanged(flag && null != bean, msg);
					}
				});
	}

	/**
	 * Calls cancelRush with the same payMappingId, and the outcome arrives through
	 * onSecondKillEvent.
	 */
	public void deletePromotionOrder(long payMappingId) {
		WebServiceManage.getService(FlashSaleWebService.class)
				.cancelRush(payMappingId)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean flag, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onSecondKillEvent(flag && null != bean, msg);
					}
				});
	}

	/**
	 * The detail bean is forwarded; because of the null test, a true flag guarantees it is
	 * non-null.
	 */
	public void loadPromotionDetail(long activityid) {
		WebServiceManage.getService(FlashSaleWebService.class)
				.getActivityDetail(activityid)
				.setCallback(new SCallBack<PromotionDetailResponse>() {
					@Override
					public void callback(boolean flag, String msg, PromotionDetailResponse bean) {
						LoginUtil.checkLogin(bean);
						view.onPromotionDetailLoaded(flag && null != bean, msg, bean);
					}
				});
	}

	/**
	 * Calls checkBuyResult with the activity id and reports through onOrderSubmitted, again as
	 * flag and message only.
	 */
	public void confirmPromotionOrder(long activityid) {
		WebServiceManage.getService(FlashSaleWebService.class)
				.checkBuyResult(activityid)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean flag, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onOrderSubmitted(flag && null != bean, msg);
					}
				});
	}
}
