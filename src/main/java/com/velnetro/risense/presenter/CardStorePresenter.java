/*
 * Answers list queries for a user card by calling fetchAvailableStoresOrIot and passing the page,
 * with the query's initialized flag, to a PageAvailableCallback. No login check is made on the
 * response.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.card.PageAvailableStoreOrIotResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.ListQueryCallback;
import com.velnetro.risense.callback.PageAvailableCallback;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

public class CardStorePresenter implements ListQueryCallback {

	private PageAvailableCallback view;

	public CardStorePresenter(PageAvailableCallback view) {
		this.view = view;
	}

	/**
	 * initialized is final so the anonymous callback can capture it and return it as the first
	 * argument. page, size, userCardId and storeOrIot reach the service unchanged.
	 */
	@Override
	public void onQueryResult(final boolean initialized, int page, int size,
			Long userCardId, int storeOrIot) {

		WebServiceManage.getService(VirtualCardService.class)
				.fetchAvailableStoresOrIot(page, size, userCardId, storeOrIot)
				.setCallback(new SCallBack<PageAvailableStoreOrIotResponse>() {
					@Override
					public void callback(boolean success, String msg,
							PageAvailableStoreOrIotResponse bean) {
						view.onAvailableStoreLoaded(initialized, success, msg, bean);
					}
				});
	}
}
