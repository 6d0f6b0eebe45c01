/*
 * Callbacks that bring order-notice results back to the screen: a loaded page and the clearing of
 * unread notices, each with a success flag and a message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.notice.PageOrderNoticeResponse;

/**
 * Order notices: a page loaded, unread cleared.
 */
public interface NoticeView {
    void onNoticesLoaded(boolean successful, String message, PageOrderNoticeResponse response);
    void onUnreadCleared(boolean successful, String message, Response response);
}
