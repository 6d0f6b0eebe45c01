/*
 * Names the car to delete by its Long id. The id stays null until setId is called, and the setter
 * returns this.
 */
package com.cytaza.server.packet.user.request.v2.car;

import com.cytaza.server.packet.user.request.common.Request;

public class DelCarReq extends Request {
    private Long id;

    public Long getId() {
        return id;
    }

    public DelCarReq setId(Long id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        return "DelCarReq(" +
                "id=" + getId() +
                ")";
    }
}
