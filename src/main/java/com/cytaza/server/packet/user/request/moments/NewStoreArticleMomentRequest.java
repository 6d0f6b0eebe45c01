/*
 * Holds a newsId and a text; each has a setter that returns this, and both fields stay null until
 * they are set.
 */
package com.cytaza.server.packet.user.request.moments;

import com.cytaza.server.packet.user.request.common.Request;

public class NewStoreArticleMomentRequest extends Request{

    private Long newsId;
    private String text;

    public Long getNewsId() {
        return
            this.newsId;
    }

    public String getText() {
        return
            this.text;
    }

    public NewStoreArticleMomentRequest setNewsId(Long newsId) {
        this.newsId = newsId;
        return this;
    }

    public NewStoreArticleMomentRequest setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * With newsId 9 and no text set, this prints NewStoreArticleMomentRequest(newsId=9,
     * text=null).
     */
    public String toString() {
        return "NewStoreArticleMomentRequest(newsId=" + this.getNewsId() + ", text=" + this.getText() + ")";
    }
}
