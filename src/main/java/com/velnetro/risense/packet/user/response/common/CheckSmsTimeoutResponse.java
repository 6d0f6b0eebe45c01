/*
 * Response body reporting, as a nullable Long, the last send time recorded for an IP; its setter
 * returns this for chaining.
 */
package com.velnetro.risense.packet.user.response.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;
import lombok.ToString;

@ToString
@ApiModel
public class CheckSmsTimeoutResponse extends Response {
    @ApiModelProperty("该IP的上一次发送时间")
    @Getter
    private Long ipTime;

    public CheckSmsTimeoutResponse setIpTime(Long ipTime) {
        this.ipTime = ipTime;
        return this;
    }
}
