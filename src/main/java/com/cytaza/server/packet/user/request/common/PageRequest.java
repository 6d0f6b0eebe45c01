/*
 * Base for paged requests. An untouched request asks for page 1 with 10 items per page, and
 * subclasses add their own filters.
 */
package com.cytaza.server.packet.user.request.common;

import lombok.Getter;
import lombok.ToString;

@ToString
public class PageRequest extends Request {
    @Getter
    private Integer page = 1;

    @Getter
    private Integer size = 10;

    public PageRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public PageRequest setSize(Integer size) {
        this.size = size;
        return this;
    }
}
