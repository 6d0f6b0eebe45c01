/*
 * Fetches the rolling advertisement list by sending a request with no packet to a fixed endpoint,
 * and returns a WebTask typed to GetRollAdListResponse.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.packet.user.response.common.GetRollAdListResponse;

public class AdService extends BaseWebService {
    private String getRollAdListstr="/api/user_app/common/getRollAdList";
    public WebTask<GetRollAdListResponse> getRollAdList() {
        return request(getRollAdListstr,null,null, GetRollAdListResponse.class);
    }

}
