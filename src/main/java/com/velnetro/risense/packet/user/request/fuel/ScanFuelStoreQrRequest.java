/*
 * Identifies a store and one of its staff members by ID; both are nullable Longs that stay null
 * until set, and the setters return this.
 */
package com.velnetro.risense.packet.user.request.fuel;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class ScanFuelStoreQrRequest extends Request {
    @ApiModelProperty("员工ID")
    private Long staffId;
    @ApiModelProperty("商号ID")
    private Long storeId;

    public ScanFuelStoreQrRequest setStaffId(Long staffId) {
        this.staffId = staffId;
        return this;
    }

    public ScanFuelStoreQrRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getStaffId() {
        return staffId;
    }
}
