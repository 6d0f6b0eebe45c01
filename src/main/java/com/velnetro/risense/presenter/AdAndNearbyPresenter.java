/*
 * Sends two remote requests, a home H5 advert and a nearby list, and hands each answer to a
 * NearbyCallback view. Each method only registers an SCallBack on the request, so the result
 * reaches the view later, asynchronously. Success is reported as the service flag AND a non-null
 * bean, so whenever the view sees true it also gets a bean.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.v2.map.H5AdResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.NearbyCallback;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.response.NearListResponse;
import com.velnetro.risense.repertory.webservice.service.CarWasherWebService;
import com.velnetro.risense.repertory.webservice.service.NearListWebService;

import app.frame.executor.ActivityExecutor;

public class AdAndNearbyPresenter implements ActivityExecutor {

	/**
	 * Receives every result; set once in the constructor and used without a null check.
	 */
	private NearbyCallback view;

	public AdAndNearbyPresenter(NearbyCallback view) {
		this.view = view;
	}

	public void loadHomeAd() {
		WebServiceManage.getService(CarWasherWebService.class).getH5Ad()
				.setCallback(new SCallBack<H5AdResponse>() {
					@Override
					public void callback(boolean flag, String msg, H5AdResponse bean) {
						view.onH5AdLoaded(flag && null != bean, msg, bean);
					}
				});
	}

	/**
	 * latitude and location go to getNearList as given; isRefresh is never sent and is only passed
	 * back to the view with the result, which is why it is final.
	 */
	public void loadNearby(String latitude, LocationDTO location,
			 final boolean isRefresh) {

		WebServiceManage.getService(NearListWebService.class)
				.getNearList(latitude, location)
				.setCallback(new SCallBack<NearListResponse>() {
					@Override
					public void callback(boolean flag, String msg, NearListResponse bean) {
						view.onNearListLoaded(flag && null != bean, msg, bean, isRefresh);
					}
				});
	}
}
