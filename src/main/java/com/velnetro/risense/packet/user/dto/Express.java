/*
 * Carries a shipment's status, carrier, tracking number and list of tracking events as a
 * serializable, Swagger-documented response object. Each setter returns the instance, so a caller
 * can chain the setters while building one, and toString prints every field through its getter.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.AppExpressState;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
public class Express implements Serializable {

    @ApiModelProperty("物流状态")
    private AppExpressState state;
    @ApiModelProperty("物流公司")
    private String company;
    @ApiModelProperty("物流单号")
    private String expressCode;
    /**
     * setTrackList stores the list reference without copying it, and getTrackList returns that
     * same reference, so changes a caller makes to the list show through this object.
     */
    @ApiModelProperty("物流轨迹")
    private List<ExpressTrack> trackList;

    public Express setState(AppExpressState state) {
        this.state = state;
        return this;
    }

    public Express setCompany(String company) {
        this.company = company;
        return this;
    }

    public Express setExpressCode(String expressCode) {
        this.expressCode = expressCode;
        return this;
    }

    public Express setTrackList(List<ExpressTrack> trackList) {
        this.trackList = trackList;
        return this;
    }

    public Express() {
    }

    @Override
    public String toString() {
        return "Express(state=" + getState() + ", company=" + getCompany() + ", expressCode=" + getExpressCode() + ", trackList=" + getTrackList() + ")";
    }

    public AppExpressState getState() {
        return state;
    }

    public String getCompany() {
        return company;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public List<ExpressTrack> getTrackList() {
        return trackList;
    }
}
