/*
 * Request body for paging through moments: a listing kind, a page number and the user whose
 * moments are listed. Chaining setters allow the request to be built in one expression. Nothing
 * here checks the range of page or ties userId to getType.
 */
package com.velnetro.risense.packet.user.request.moments;

import com.velnetro.risense.packet.user.constant.AppGetMomentPagerType;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetMomentsPagerRequest extends Request {
    @ApiModelProperty("获取类型 1 某人曾经发过的   2好友们的动态 打开朋友圈第一屏")
    private AppGetMomentPagerType getType;
    @ApiModelProperty("页码")
    private Integer page;
    @ApiModelProperty("要获取的用户ID")
    private Long userId;

    /**
     * Any enum constant or null is accepted.
     */
    public GetMomentsPagerRequest setGetType(AppGetMomentPagerType getType) {
        this.getType = getType;
        return this;
    }


    public GetMomentsPagerRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public GetMomentsPagerRequest setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public Integer getPage() {
        return page;
    }

    public Long getUserId() {
        return userId;
    }

    public AppGetMomentPagerType getGetType() {
        return getType;
    }
}
