/*
 * Holds the sharing and lucky-wheel data returned for an order: titles, content, picture, share
 * URL, wheel URL and Integer flags. Lombok @Getter generates the getters. Every setter returns
 * this for chaining except setHaveLuckyWheel and setLuckyWheelUrl, which return void. All fields
 * are reference types and start as null.
 */
package com.cytaza.server.packet.user.response.v2.order;

import com.cytaza.server.packet.user.response.common.Response;

import lombok.Getter;

@Getter
public class GetShareInfoResponse extends Response {
    private String dialogTitle;

    private Integer haveLuckyWheel;

    private Integer haveShare;

    private String luckyWheelUrl;

    private String shareContent;

    private String sharePic;

    private String shareTitle;

    private String shareUrl;

    private Integer triggerUserCanUse;

    public GetShareInfoResponse setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        return this;
    }

    /**
     * Returns void, so a chain of setters on this response has to end here and continue from the
     * instance in a new statement.
     */
    public void setHaveLuckyWheel(Integer haveLuckyWheel) {
        this.haveLuckyWheel = haveLuckyWheel;
    }

    public GetShareInfoResponse setHaveShare(Integer haveShare) {
        this.haveShare = haveShare;
        return this;
    }

    public void setLuckyWheelUrl(String luckyWheelUrl) {
        this.luckyWheelUrl = luckyWheelUrl;
    }

    public GetShareInfoResponse setShareContent(String shareContent) {
        this.shareContent = shareContent;
        return this;
    }

    public GetShareInfoResponse setSharePic(String sharePic) {
        this.sharePic = sharePic;
        return this;
    }

    public GetShareInfoResponse setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public GetShareInfoResponse setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public GetShareInfoResponse setTriggerUserCanUse(Integer triggerUserCanUse) {
        this.triggerUserCanUse = triggerUserCanUse;
        return this;
    }

    /**
     * Leaves out haveLuckyWheel and luckyWheelUrl; the other seven fields appear in an order that
     * differs from declaration order.
     */
    public String toString() {
        return "GetShareInfoResponse(haveShare=" + getHaveShare() + ", shareUrl=" + getShareUrl() + ", triggerUserCanUse=" + getTriggerUserCanUse() + ", shareTitle=" + getShareTitle() + ", dialogTitle=" + getDialogTitle() + ", shareContent=" + getShareContent() + ", sharePic=" + getSharePic() + ")";
    }
}
