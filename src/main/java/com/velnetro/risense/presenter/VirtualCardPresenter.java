/*
 * Implements AddressCallback by sending address deletions and saves to AddressService and
 * reporting each outcome to a SimpleResultCallback. Both callbacks run LoginUtil.checkLogin first,
 * then pass the raw flag and message. A delete reports through onError2, and a save through
 * onSuccess, whichever way it went.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.AddressCallback;
import com.velnetro.risense.callback.SimpleResultCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.AddressService;

public class VirtualCardPresenter implements AddressCallback {

	private SimpleResultCallback view;

	public VirtualCardPresenter(SimpleResultCallback view) {
		this.view = view;
	}

	/**
	 * Only the id is sent to deleteAddress; the view must read the flag to tell success from
	 * failure, since onError2 is called in both cases.
	 */
	@Override
	public void onCancelled(Long id) {
		WebServiceManage.getService(AddressService.class)
				.deleteAddress(id)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean flag, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onError2(flag, msg);
					}
				});
	}

	/**
	 * Every argument reaches setAddress unchanged and in the same order; no field is checked here,
	 * so empty or null values go to the service as given.
	 */
	@Override
	public void onAddressSaved(Long id, String name, String telNo, String pro,
			String city, String region, String addrInfo, int defaultAddr) {

		WebServiceManage.getService(AddressService.class)
				.setAddress(id, name, telNo, pro, city, region, addrInfo, defaultAddr)
				.setCallback(new SCallBack<Response>() {
					@Override
					public void callback(boolean flag, String msg, Response bean) {
						LoginUtil.checkLogin(bean);
						view.onSuccess(flag, msg);
					}
				});
	}
}
