/*
 * Response payload for a store's recharge page: the store name and logo id, a balance, the store's
 * coordinates, a reminder distance and the list of recharge offers. The class-level @Getter
 * generates every getter. Every setter assigns one field and returns this, so the handler can
 * build the object in a single chain; anything not set stays null.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.dto.RechargeConcessionDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

/**
 * @ClassName: GetRechargePageInfoResponse
 */
@Getter
@ToString
public class GetRechargePageInfoResponse extends Response {
    /**
     * 门店名称
     */
    private String storeName;
    /**
     * 门店logo（图片id）
     */
    private String storeLogo;
    /**
     * 余额
     */
    private Long balance;
    /**
     * 经度
     */
    private Double longitude;
    /**
     * 纬度
     */
    private Double latitude;
    /**
     * 提醒距离
     */
    private Long warnDistance;

    /**
     * 优惠列表
     */
    private List<RechargeConcessionDto> concessionList;

    public GetRechargePageInfoResponse() {
        super();
    }

    public GetRechargePageInfoResponse setStoreName(String storeName) {
        this.storeName = storeName;

        return this;
    }

    public GetRechargePageInfoResponse setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;

        return this;
    }

    /**
     * Balance is a Long, so any fractional currency has to be scaled into whole units before it is
     * set.
     */
    public GetRechargePageInfoResponse setBalance(Long balance) {
        this.balance = balance;

        return this;
    }

    /**
     * Longitude and latitude have separate Double setters of the same type, so passing the values
     * in swapped order would not be caught.
     */
    public GetRechargePageInfoResponse setLongitude(Double longitude) {
        this.longitude = longitude;

        return this;
    }

    public GetRechargePageInfoResponse setLatitude(Double latitude) {
        this.latitude = latitude;

        return this;
    }

    public GetRechargePageInfoResponse setWarnDistance(Long warnDistance) {
        this.warnDistance = warnDistance;

        return this;
    }

    public GetRechargePageInfoResponse setConcessionList(List<RechargeConcessionDto> concessionList) {
        this.concessionList = concessionList;

        return this;
    }
}
