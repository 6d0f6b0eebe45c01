/*
 * Asks for the current app version for one AppChannel, and the channel is its only field.
 */
package com.velnetro.risense.packet.user.request.common;

import com.velnetro.risense.packet.user.constant.AppChannel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class AppUpdateRequest extends Request {
    @ApiModelProperty("获取版本")
    private AppChannel channel;

    public AppUpdateRequest setChannel(AppChannel channel) {
        this.channel = channel;
        return this;
    }

    /**
     * Builds the text through getChannel, so an unset channel prints as
     * AppUpdateRequest(channel=null) and a set one uses the channel's own toString.
     */
    @Override
    public String toString() {
        return "AppUpdateRequest(channel=" + this.getChannel() + ")";
    }

    public AppChannel getChannel() {
        return channel;
    }
}
