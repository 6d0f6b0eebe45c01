/*
 * Requests one page of stations near a latitude and longitude from VirtualCardService and returns
 * the outcome to the CzbTestCallback view. No login check or null narrowing is applied, so the
 * view receives success, message and response exactly as the callback delivered them.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.card.CzbTestResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.CzbTestCallback;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

import app.frame.executor.ActivityExecutor;

public class CzbTestPresenter implements ActivityExecutor {

    private CzbTestCallback view;
    public CzbTestPresenter(CzbTestCallback view) {
        this.view = view;
    }

    /**
     * page and size are primitives while the coordinates and type are boxed, so only the latter
     * three can be passed as null.
     */
    public void loadCzbTest(Double latitude, Double longitude, Integer type, int page, int size) {
        WebServiceManage.getService(VirtualCardService.class).fetchStationList(latitude, longitude, type, page, size).setCallback(new SCallBack<CzbTestResponse>() {
            @Override
            public void callback(boolean success, String message, CzbTestResponse response) {
                view.onCzbTestLoaded(success, message, response);
            }
        });
    }

}
