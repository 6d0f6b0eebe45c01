/*
 * Carries the store a user wants to contact and, if wanted, a specific staff member. The
 * annotations mark the store ID as required and the staff ID as optional.
 */
package com.velnetro.risense.packet.user.request.store;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class StoreContactStaffRequest extends Request {

    @ApiModelProperty(required = true,value = "商户ID,必传")
    private Long storeId;
    @ApiModelProperty("客服ID,可选,不传则随机分配")
    private Long staffId;

    public StoreContactStaffRequest setStaffId(Long staffId) {
        this.staffId = staffId;
        return this;
    }

    public StoreContactStaffRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    /**
     * Builds the text through the getters, so an unset field prints as null. For example:
     * StoreContactStaffRequest(storeId=5, staffId=null).
     */
    @Override
    public String toString() {
        return "StoreContactStaffRequest(storeId=" + getStoreId() + ", staffId=" + getStaffId() + ")";
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getStaffId() {
        return staffId;
    }
}
