/*
 * Carries a staff ID so that store information can be looked up through a staff member rather than
 * by store ID.
 */
package com.velnetro.risense.packet.user.request.store;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetStoreInfoByStaffRequest extends Request {

    /**
     * Null unless set through setStaffId.
     */
    @ApiModelProperty("客服ID")
    private Long staffId;

    public GetStoreInfoByStaffRequest setStaffId(Long staffId) {
        this.staffId = staffId;
        return this;
    }

    public Long getStaffId() {
        return staffId;
    }
}
