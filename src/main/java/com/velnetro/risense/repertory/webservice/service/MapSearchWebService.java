/*
 * Wraps one map search endpoint. mapSearch copies all six arguments onto a MapSearchRequest. It
 * then passes that request, the path held in mapSearchUrl and MapSearchResponse.class to the
 * inherited request method, and returns the WebTask that call gives back.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.request.MapSearchRequest;
import com.velnetro.risense.repertory.bean.response.MapSearchResponse;

public class MapSearchWebService extends BaseWebService {

    /**
     * Holds only the endpoint path, with no scheme or host; mapSearch is its only reader.
     */
    private String mapSearchUrl = "/api/user_app/v3/search/mapSearch";

    /**
     * 地图搜索
     * @param filter 过滤关键字
     * @param keywords 搜索关键字
     * @param location 划定范围
     * @param page 页码
     * @param size 条目
     * @param type 类型
     * @return WebTask<MapSearchResponse>
     */
    public WebTask<MapSearchResponse> mapSearch(String filter, String keywords, LocationDTO location, int page, int size, String type){

        MapSearchRequest request = new MapSearchRequest();
        request.setFilter(filter);
        request.setKeywords(keywords);
        request.setLocation(location);
        request.setPage(page);
        request.setSize(size);
        request.setType(type);

        // Calls the base class explicitly through super, with null as the third argument, as every
        // call in these services does.
        return super.request(this.mapSearchUrl,request,null,MapSearchResponse.class);
    }
}
