/*
 * Fetches the app's common index data by sending the caller's version number as versionCode in an
 * IndexStaticDataRequest and returning the inherited request's WebTask.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.repertory.bean.request.IndexStaticDataRequest;
import com.velnetro.risense.repertory.bean.response.IndexStaticDataResponse;

public class StaticDataWebService extends BaseWebService {
    /**
     * 获取公共信息
     */
    public WebTask<IndexStaticDataResponse> getIndexStaticData(int version) {
        IndexStaticDataRequest request = new IndexStaticDataRequest();
        // The int version goes straight into the request; no other field is set.
        request.setVersionCode(version);
        return this.request("/api/user_app/v3/staticData/index", request, null,
                IndexStaticDataResponse.class);

    }
}
