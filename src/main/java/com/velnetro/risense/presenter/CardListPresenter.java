/*
 * Sends virtual-card requests to VirtualCardService: cancelling a card share and fetching three
 * paged lists. Each answer goes to a CardListCallback. Every callback passes the bean to
 * LoginUtil.checkLogin before notifying the view, whether the request succeeded or not. The
 * success flag reaches the view exactly as the service reported it, with no extra null-bean test,
 * so the view must handle a true flag with a null bean.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.CardListCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.PageSendingCardResponse;
import com.velnetro.risense.repertory.bean.response.PageVirtualCardOverTimeResponse;
import com.velnetro.risense.repertory.bean.response.PageVirtualCardUsedResponse;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

import app.frame.executor.ActivityExecutor;

public class CardListPresenter implements ActivityExecutor {

	private CardListCallback view;

	public CardListPresenter(CardListCallback view) {
		this.view = view;
	}

	/**
	 * cancelCardShare has no payload worth passing on, so the outcome goes to onCardError as only
	 * the flag and message; a true flag there means the cancel succeeded.
	 */
	public void deleteCard(Long cardId) {
		WebServiceManage.getService(VirtualCardService.class)
				.cancelCardShare(cardId)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean code, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onCardError(code, msg);
					}
				});
	}

	/**
	 * page and size are forwarded unchanged; no range check is made here.
	 */
	public void loadOverTimeCards(int page, int size) {
		WebServiceManage.getService(VirtualCardService.class)
				.listOverTimeCards(page, size)
				.setCallback(new SCallBack<PageVirtualCardOverTimeResponse>() {
					@Override
					public void callback(boolean code, String msg,
							PageVirtualCardOverTimeResponse bean) {

						LoginUtil.checkLogin(bean);
						view.onOverTimeCardLoaded(code, msg, bean);
					}
				});
	}

	public void loadSendingCards(int page, int pageSize) {
		WebServiceManage.getService(VirtualCardService.class)
				.pageSendingCards(page, pageSize)
				.setCallback(new SCallBack<PageSendingCardResponse>() {
					@Override
					public void callback(boolean code, String msg,
							PageSendingCardResponse bean) {
						// The login check runs before the view callback, so any login handling it
						// triggers happens before the view sees the page.
						LoginUtil.checkLogin(bean);
						view.onSendingCardLoaded(code, msg, bean);
					}
				});
	}

	public void loadUsedCards(int page, int pageSize) {
		WebServiceManage.getService(VirtualCardService.class)
				.listUsedVirtualCards(page, pageSize)
				.setCallback(new SCallBack<PageVirtualCardUsedResponse>() {
					@Override
					public void callback(boolean code, String msg,
							PageVirtualCardUsedResponse bean) {
						LoginUtil.checkLogin(bean);
						view.onUsedCardLoaded(code, msg, bean);
					}
				});
	}
}
