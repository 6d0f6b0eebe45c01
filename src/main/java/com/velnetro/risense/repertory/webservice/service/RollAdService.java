/*
 * Fetches the scrolling advertisement list with one bodiless call to the inherited request method,
 * typed as GetRollAdListResponse.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.risense.packet.user.response.common.GetRollAdListResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class RollAdService extends BaseWebService {

    /**
     * 滚动广告路径
     */
    private String rollAdListPath = "/api/user_app/common/getRollAdList";

    /**
     * 获取滚动广告
     * @return
     */
    public WebTask<GetRollAdListResponse> fetchRollAdList() {
        // No parameters, so the body is null rather than an empty Request.
        return this.request(rollAdListPath, null, null, GetRollAdListResponse.class);
    }

}
