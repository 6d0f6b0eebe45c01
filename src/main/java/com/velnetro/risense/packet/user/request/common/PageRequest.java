/*
 * Paging parameters for list requests: a page number that defaults to 1 and a page size that
 * defaults to 10.
 */
package com.velnetro.risense.packet.user.request.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class PageRequest extends Request {
    /**
     * A fresh request asks for page 1 with 10 records, and setPage(3) keeps the size at 10;
     * passing null replaces the default with null.
     */
    @ApiModelProperty("页码")
    private Integer page=1;
    @ApiModelProperty("每页记录数")
    private Integer size=10;

    public PageRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public PageRequest setSize(Integer size) {
        this.size = size;
        return this;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getSize() {
        return size;
    }
}
