/*
 * Requests map data of a given type around a user location and a map center, optionally filtered
 * by keyword, from MapWebService, and returns it to the IndexMapCallback view.
 */
package com.velnetro.risense.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.IndexMapCallback;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.response.IndexMapV3Response;
import com.velnetro.risense.repertory.webservice.service.MapWebService;

import app.frame.executor.ActivityExecutor;

public class IndexMapPresenter implements ActivityExecutor {

    private IndexMapCallback view;
    public IndexMapPresenter(IndexMapCallback view) {
        this.view = view;
    }

    public void loadIndexMap(String type, LocationDTO location, LocationDTO center, String keyword) {
        WebServiceManage.getService(MapWebService.class).getMap(type, location, center, keyword).setCallback(new SCallBack<IndexMapV3Response>() {
            @Override
            public void callback(boolean success, String message, IndexMapV3Response response) {
                // success is narrowed to a non-null response before the view sees it, and no login
                // check is run on this path.
                view.onIndexMapReturned(success && response != null, message, response);
            }
        });
    }

}
