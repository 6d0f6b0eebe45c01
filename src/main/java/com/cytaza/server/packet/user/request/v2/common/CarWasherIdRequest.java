/*
 * Identifies a car washer by its Long id, optionally together with an Integer port number. Both
 * values stay null until set.
 */
package com.cytaza.server.packet.user.request.v2.common;

import com.cytaza.server.packet.user.request.common.Request;

public class CarWasherIdRequest extends Request {

    /**
     * 洗车机id
     */
    private Long id;

    /**
     * 洗车网点端口
     */
    private Integer portNum;

    public Long getId() {
        return id;
    }

    public Integer getPortNum() {
        return portNum;
    }

    public CarWasherIdRequest setId(Long id) {
        this.id = id;
        return this;
    }

    /**
     * Returns void, so a chain of setters must end before this call.
     */
    public void setPortNum(Integer portNum) {
        this.portNum = portNum;
    }

    @Override
    public String toString() {
        return "CarWasherIdRequest(" +
                "id=" + getId() +
                ")";
    }
}
