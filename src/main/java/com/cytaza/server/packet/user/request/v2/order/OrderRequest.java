/*
 * Holds one Long id, null until the chained setter stores a value; toString prints it as set.
 */
package com.cytaza.server.packet.user.request.v2.order;

import com.cytaza.server.packet.user.request.common.Request;

public class OrderRequest extends Request {
    private Long id;

    public Long getId() {
        return id;
    }

    public OrderRequest setId(Long id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        return "OrderRequest(id=" + getId() + ")";
    }
}
