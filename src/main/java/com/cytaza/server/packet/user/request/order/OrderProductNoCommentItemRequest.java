/*
 * Holds a single page number that defaults to 1, with a setter that returns this; setPage(null)
 * clears it, and toString then prints page=null.
 */
package com.cytaza.server.packet.user.request.order;

import com.cytaza.server.packet.user.request.common.Request;

public class OrderProductNoCommentItemRequest extends Request{

    private Integer page = 1;

    public Integer getPage() {
        return
            this.page;
    }

    public OrderProductNoCommentItemRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public String toString() {
        return "OrderProductNoCommentItemRequest(page=" + this.getPage() + ")";
    }
}
