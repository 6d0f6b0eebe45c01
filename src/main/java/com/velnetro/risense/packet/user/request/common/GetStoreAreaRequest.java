/*
 * Sends the client's area version string; marking it required affects only the generated API docs,
 * since nothing in the class checks it.
 */
package com.velnetro.risense.packet.user.request.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetStoreAreaRequest extends Request {
    @ApiModelProperty(value = "版本号", required = true)
    private String areaVer;

    public GetStoreAreaRequest setAreaVer(String areaVer) {
        this.areaVer = areaVer;
        return this;
    }

    public String getAreaVer() {
        return areaVer;
    }
}
