/*
 * Request body carrying a list of notice IDs; the setter keeps the caller's list reference, so the
 * getter returns that same list, and null or empty lists pass through.
 */
package com.velnetro.risense.packet.user.request.notice;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class ConfNoticeRequest extends Request {
    @ApiModelProperty("通知ID")
    private List<Long> noticeIds;

    public ConfNoticeRequest setNoticeIds(List<Long> noticeIds) {
        this.noticeIds = noticeIds;
        return this;
    }

    public List<Long> getNoticeIds() {
        return noticeIds;
    }
}
