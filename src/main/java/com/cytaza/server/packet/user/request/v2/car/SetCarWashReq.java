/*
 * Sets the auto-wash flag on one car identified by id. Like AddCarReq, it implements IF and
 * defaults autoWash to 0, so an unset flag reads as 0 rather than null.
 */
package com.cytaza.server.packet.user.request.v2.car;

import com.cytaza.server.packet.user.constant.IF;
import com.cytaza.server.packet.user.request.common.Request;

public class SetCarWashReq extends Request implements IF {
    /**
     * 车的id
     */
    private Long id;
    /**
     * 是否自动洗车，默认 0
     */
    private Integer autoWash = 0;

    public Integer getAutoWash() {
        return autoWash;
    }

    public Long getId() {
        return id;
    }

    /**
     * Passing null replaces the default 0 with null.
     */
    public SetCarWashReq setAutoWash(Integer autoWash) {
        this.autoWash = autoWash;
        return this;
    }

    public SetCarWashReq setId(Long id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        return "SetCarWashReq(" +
                "id=" + getId() +
                ", autoWash=" + getAutoWash() +
                ")";
    }
}
