/*
 * Response payload carrying two store status flags for the requesting user. Each flag stays null
 * until its setter runs, and both setters return this, so they can be chained in any order.
 */
package com.velnetro.risense.packet.user.response.store;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 检查需要用户检查的商号状态响应
 */
@ApiModel
public class CheckStoreStatusResponse extends Response {

    /**
     * The flags are Integer rather than boolean, so null means the value was never set.
     */
    @ApiModelProperty("是否办理过会员卡")
    private Integer hasMembershipCard;

    @ApiModelProperty("商号是否可用")
    private Integer storeEnabled;

    public CheckStoreStatusResponse setHasMembershipCard(Integer hasMembershipCard) {
        this.hasMembershipCard = hasMembershipCard;
        return this;
    }

    public CheckStoreStatusResponse setStoreEnabled(Integer storeEnabled) {
        this.storeEnabled = storeEnabled;
        return this;
    }

    public Integer getStoreEnabled() {
        return storeEnabled;
    }

    public Integer getHasMembershipCard() {
        return hasMembershipCard;
    }
}
