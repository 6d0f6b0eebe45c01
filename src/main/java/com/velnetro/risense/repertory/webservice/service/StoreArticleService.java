/*
 * Fetches a store's history of pushed articles page by page. getHistoryPush fills a
 * GetHistoryPushRequest with the page, the store id and a fixed size of 10, then passes it to the
 * inherited request method.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.packet.user.request.article.GetHistoryPushRequest;
import com.velnetro.risense.packet.user.response.article.GetHistoryPushResponse;

public class StoreArticleService  extends BaseWebService {
    private String getHistoryPushstr="/api/user_app/storeArticle/getHistoryPush";
    public WebTask<GetHistoryPushResponse> getHistoryPush(int page, Long storeId){
        GetHistoryPushRequest getHistoryPushRequest = new GetHistoryPushRequest();
        getHistoryPushRequest.setPage(page);
        // Size is not a parameter, so every page is requested with ten entries.
        getHistoryPushRequest.setSize(10);
        getHistoryPushRequest.setStoreId(storeId);
        return super.request(getHistoryPushstr,getHistoryPushRequest,null,GetHistoryPushResponse.class);
    }

}
