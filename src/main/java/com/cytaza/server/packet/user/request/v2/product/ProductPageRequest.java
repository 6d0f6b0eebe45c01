/*
 * Carries a paged product query narrowed to one city, adding an area id to the paging fields
 * inherited from PageRequest.
 */
package com.cytaza.server.packet.user.request.v2.product;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class ProductPageRequest extends PageRequest {
    /**
     * 城市id
     */
    private Long areaId;

    public Long getAreaId() {
        return areaId;
    }

    /**
     * Returns this request so setter calls can be chained.
     */
    public ProductPageRequest setAreaId(Long areaId) {
        this.areaId = areaId;
        return this;
    }

    @Override
    public String toString() {
        return "ProductPageRequest(" +
                "areaId=" + getAreaId() +
                ")";
    }
}
