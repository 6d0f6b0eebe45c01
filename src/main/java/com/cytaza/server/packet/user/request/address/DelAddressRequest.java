/*
 * Wraps one nullable id on top of Request for deleting an address. setId returns this for
 * chaining, and toString prints only id.
 */
package com.cytaza.server.packet.user.request.address;

import com.cytaza.server.packet.user.request.common.Request;

public class DelAddressRequest extends Request {
    private Long id;

    public Long getId() {
        return this.id;
    }

    public DelAddressRequest setId(Long id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        return "DelAddressRequest(id=" + getId() + ")";
    }

}
