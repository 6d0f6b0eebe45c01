/*
 * Sends a list of notice ids in a single confNotice request and returns a task that parses the
 * generic Response.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.request.notice.ConfNoticeRequest;
import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

import java.util.List;

public class NoticeWebService extends BaseWebService {
  private String confNoticePath="/api/user_app/notice/confNotice";
  public WebTask<Response> confNotice(List<Long> noticeIds){
    ConfNoticeRequest request =new ConfNoticeRequest();
    // All ids go out together, so several notices are covered by one request.
    request.setNoticeIds(noticeIds);
    return request(confNoticePath,request,null,Response.class);
  }
}
