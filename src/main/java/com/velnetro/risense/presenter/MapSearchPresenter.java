/*
 * Runs a keyword map search through MapSearchWebService, scoped by city, location, page, size and
 * type, and returns the result to the MapSearchView view. No login check is applied on this path,
 * and no paging state is kept; the caller supplies page and size on each call.
 */
package com.velnetro.risense.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.MapSearchView;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.response.MapSearchResponse;
import com.velnetro.risense.repertory.webservice.service.MapSearchWebService;

import app.frame.executor.ActivityExecutor;

public class MapSearchPresenter implements ActivityExecutor {

    /**
     * The only state; set once in the constructor, and every search reports to it.
     */
    private MapSearchView view;
    public MapSearchPresenter(MapSearchView view) {
        this.view = view;
    }

    /**
     * All arguments go unchanged to mapSearch. success is narrowed to a non-null response before
     * onMapSearchResult sees it.
     */
    public void searchMap(String keyword, String city, LocationDTO location, int page, int size, String type) {
        WebServiceManage.getService(MapSearchWebService.class).mapSearch(keyword, city, location, page, size, type).setCallback(new SCallBack<MapSearchResponse>() {
            @Override
            public void callback(boolean success, String message, MapSearchResponse response) {
                view.onMapSearchResult(success && response != null, message, response);
            }
        });
    }

}
