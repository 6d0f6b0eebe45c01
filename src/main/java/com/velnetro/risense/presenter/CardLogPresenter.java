/*
 * Fetches two paged card logs from VirtualCardService, shares sent as gifts and card uses, and
 * passes each result to a PageCardLogCallback. Both callbacks run LoginUtil.checkLogin on the bean
 * first, then forward the raw flag, message and bean with no null test.
 */
package com.velnetro.risense.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.PageCardLogCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.PageCardShareGiftLogResponse;
import com.velnetro.risense.repertory.bean.response.PageCardUseLogResponse;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

import app.frame.executor.ActivityExecutor;

public class CardLogPresenter implements ActivityExecutor {

	private PageCardLogCallback view;

	public CardLogPresenter(PageCardLogCallback view) {
		this.view = view;
	}

	/**
	 * listSentShareLogs answers through onShareGiftLog; page and size go to the service unchanged.
	 */
	public void loadShareGiftLogs(int page, int size) {
		WebServiceManage.getService(VirtualCardService.class)
				.listSentShareLogs(page, size)
				.setCallback(new SCallBack<PageCardShareGiftLogResponse>() {
					@Override
					public void callback(boolean code, String msg,
							PageCardShareGiftLogResponse bean) {
						LoginUtil.checkLogin(bean);
						view.onShareGiftLog(code, msg, bean);
					}
				});
	}

	/**
	 * listCardUseLogs answers through onCardUseLog with the same paging arguments.
	 */
	public void loadCardUseLogs(int page, int size) {

		WebServiceManage.getService(VirtualCardService.class)
				.listCardUseLogs(page, size)
				.setCallback(new SCallBack<PageCardUseLogResponse>() {
					@Override
					public void callback(boolean code, String msg, PageCardUseLogResponse bean) {
						LoginUtil.checkLogin(bean);
						view.onCardUseLog(code, msg, bean);
					}
				});
	}
}
