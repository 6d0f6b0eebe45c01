/*
 * Promotion list page data: a list of rush durations, a list of rush types, share info, the
 * server's time and a total count, all held as plain fields with no JSON helpers of its own.
 */
package com.cytaza.server.packet.user.response.secondKill;

import com.cytaza.server.packet.user.dto.PromotionDurationDto;
import com.cytaza.server.packet.user.dto.PromotionShareInfoDto;
import com.cytaza.server.packet.user.dto.RushPromotionTypeDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class PromotionGoodsListResponse extends Response {
    /**
     * These two lists have no access modifier, so classes in this package can read and replace
     * them directly without going through the setters.
     */
    List<PromotionDurationDto>  rushDurationList;
    List<RushPromotionTypeDto>  rushTypeList;
    private Long                serverTime;
    private PromotionShareInfoDto shareInfo;
    /**
     * Primitive long, so it reads 0 when never set, while serverTime is a Long and can be null.
     */
    private long                total;


    public List<PromotionDurationDto> getRushDurationList() {
        return rushDurationList;
    }

    public List<RushPromotionTypeDto> getRushTypeList() {
        return rushTypeList;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public PromotionShareInfoDto getShareInfo() {
        return shareInfo;
    }

    public long getTotal() {
        return total;
    }

    public void setRushDurationList(List<PromotionDurationDto> rushDurationList) {
        this.rushDurationList = rushDurationList;
    }

    public void setRushTypeList(List<RushPromotionTypeDto> rushTypeList) {
        this.rushTypeList = rushTypeList;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    public void setShareInfo(PromotionShareInfoDto shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
