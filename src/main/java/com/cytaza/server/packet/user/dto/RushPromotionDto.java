/*
 * The top-level data for a rush-buy page. It groups type tabs, time-slot lists of
 * PromotionDurationDto, a server timestamp and a total count, and has no logic.
 */
package com.cytaza.server.packet.user.dto;

import java.util.List;

public class RushPromotionDto {

    /**
     * These two lists have package-private access, unlike the other fields, so code in the same
     * package can read them without the getters.
     */
    List<RushPromotionTypeDto> rushTypeList;
    List<PromotionDurationDto> rushDurationList;
    private Long serverTime;
    /**
     * A primitive long that reads 0 when unset, while serverTime stays null until set.
     */
    private long total;

    public List<PromotionDurationDto> getRushDurationList() {
        return rushDurationList;
    }

    public List<RushPromotionTypeDto> getRushTypeList() {
        return rushTypeList;
    }

    public Long getServerTime() {
        return serverTime;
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

    public void setTotal(long total) {
        this.total = total;
    }
}
