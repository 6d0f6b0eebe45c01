/*
 * Carries one page of moment entries plus the total number available, filled through setters that
 * return this.
 */
package com.velnetro.risense.packet.user.response.moments;

import com.velnetro.risense.packet.user.dto.MomentDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetMomentsPagerRes extends Response {

    //朋友圈信息列表
    @ApiModelProperty("朋友圈信息列表")
    private List<MomentDto> momentsList;

    //总数量
    @ApiModelProperty("总数量")
    private Long total;

    public GetMomentsPagerRes setMomentsList(List<MomentDto> momentsList) {
        this.momentsList = momentsList;
        return this;
    }

    /**
     * Set independently of momentsList; for example, a page of 10 entries may sit beside a total
     * of 57, and nothing here checks the two.
     */
    public GetMomentsPagerRes setTotal(Long total) {
        this.total = total;
        return this;
    }

    public List<MomentDto> getMomentsList() {
        return momentsList;
    }

    public Long getTotal() {
        return total;
    }
}
