/*
 * Names one map point by its type and pid so that its details can be requested. Both fields start
 * null, and the setters return this for chaining.
 */
package com.cytaza.server.packet.user.request.v2.map;

import com.cytaza.server.packet.user.constant.v2.MapPointType;
import com.cytaza.server.packet.user.request.common.Request;

public class GetMapDetailRequest extends Request {


    /** 地图点类型 */
    private MapPointType type;

    /** 地图点id */
    private Long pid;

    public Long getPid() {
        return pid;
    }

    public MapPointType getType() {
        return type;
    }

    public GetMapDetailRequest setPid(Long pid) {
        this.pid = pid;
        return this;
    }

    public GetMapDetailRequest setType(MapPointType type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "GetMapDetailRequest(type=" + getType() + ", pid=" + getPid() + ")";
    }
}
