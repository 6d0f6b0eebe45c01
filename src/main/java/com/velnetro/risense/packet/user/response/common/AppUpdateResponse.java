/*
 * Response body that carries one Version object for an app update check; setVersion returns the
 * same instance, so it can be chained onto construction.
 */
package com.velnetro.risense.packet.user.response.common;

import com.cytaza.server.packet.user.dto.Version;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;
import lombok.ToString;

@ToString
@ApiModel
public class AppUpdateResponse extends Response {
    @ApiModelProperty("版本信息")
    @Getter
    private Version version;

    /**
     * Returns this instead of void, which is why Lombok supplies only the getter here.
     */
    public AppUpdateResponse setVersion(Version version) {
        this.version = version;
        return this;
    }
}
