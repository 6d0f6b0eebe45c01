/*
 * Handles the notice screen's two server calls, reporting to a NoticeView. loadNotices only sends
 * cleanNoReadNotices and reports that result. The notices themselves come page by page from
 * loadNoticePage, with the caller choosing page and size.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.notice.PageOrderNoticeResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.NoticeView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;

import app.frame.executor.ActivityExecutor;

public class NoticePresenter implements ActivityExecutor {

    private NoticeView view;

    public NoticePresenter(NoticeView view) {
        this.view = view;
    }

    public void loadNotices() {
        // 清理消息红点标记
        WebServiceManage.getService(OrderWebService.class)
            .cleanNoReadNotices()
            .setCallback(new SCallBack<Response>() {
                @Override
                public void callback(boolean b, String s, Response response) {
                    // The clear result goes straight to onUnreadCleared, without
                    // LoginUtil.checkLogin.
                    view.onUnreadCleared(b, s, response);
                }
            });
    }

    /**
     * No paging state is kept, so the caller tracks which page to ask for next. The response is
     * checked by LoginUtil.checkLogin before onNoticesLoaded.
     */
    public void loadNoticePage(int pageNo, int pageSize) {
        WebServiceManage.getService(OrderWebService.class)
            .getPageOrderNotice(pageNo, pageSize)
            .setCallback(new SCallBack<PageOrderNoticeResponse>() {
                @Override
                public void callback(boolean b, String s, PageOrderNoticeResponse response) {
                    LoginUtil.checkLogin(response);
                    view.onNoticesLoaded(b, s, response);
                }
            });
    }
}
