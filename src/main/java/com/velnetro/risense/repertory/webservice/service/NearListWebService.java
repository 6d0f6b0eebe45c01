/*
 * Asks for items near one location, filtered by a circle point type, and returns a task typed to
 * NearListResponse.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.request.NearListRequest;
import com.velnetro.risense.repertory.bean.response.NearListResponse;

/**
 * 附近数据的WEB SERVICE
 */
public class NearListWebService extends BaseWebService {

    public WebTask<NearListResponse> getNearList(String circlePointType, LocationDTO location) {
        NearListRequest request = new NearListRequest();
        request.setEnumCirclePointType(circlePointType);
        request.setLocation(location);

        // The path is written inline here rather than kept in a field as the other services do.
        return request("/api/user_app/v3/index/nearlist",
                request, null, NearListResponse.class);
    }
}
