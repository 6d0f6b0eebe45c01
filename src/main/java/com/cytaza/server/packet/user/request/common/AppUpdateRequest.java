/*
 * Asks for app update data for one channel, which is RELEASE by default.
 */
package com.cytaza.server.packet.user.request.common;

import com.velnetro.risense.packet.user.constant.AppChannel;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
public class AppUpdateRequest extends Request {

    private AppChannel channel;

    public AppUpdateRequest() {
        this.channel = AppChannel.RELEASE;
    }

    /**
     * Lombok does not generate its own setter when a method with this name already exists, so this
     * chaining version is the one callers get.
     */
    public AppUpdateRequest setChannel(AppChannel channel) {
        this.channel = channel;
        return this;
    }
}
