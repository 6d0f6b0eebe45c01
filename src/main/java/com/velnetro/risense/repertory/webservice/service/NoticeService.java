/*
 * Marks notices as read: confNotice copies the given notice ids into a ConfNoticeRequest and
 * passes it with the path below to the inherited request method, returning the WebTask that method
 * builds.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.cytaza.server.packet.user.request.notice.ConfNoticeRequest;
import com.velnetro.risense.packet.user.response.common.Response;

import java.util.List;

public class NoticeService extends BaseWebService {

    /**
     * Path the read confirmation is posted to; it is held per instance, not as a static constant.
     */
    private String confNoticestr = "/api/user_app/notice/confNotice";

    /**
     * 确认已读消息
     * @param ids
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.common.Response>
     * @throws
     */
    public WebTask<Response> confNotice(List<Long> ids){
        ConfNoticeRequest confNoticeRequest = new ConfNoticeRequest();
        confNoticeRequest.setNoticeIds(ids);
        return  super.request(confNoticestr,confNoticeRequest,null,Response.class);
    }
}
