package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.v2.article.PageArticleResponse;

/**
 * Business message list: a page of articles loaded.
 */
public interface BusinessMessageView {
    void onMessagesLoaded(boolean success, String msg, PageArticleResponse response);
}
