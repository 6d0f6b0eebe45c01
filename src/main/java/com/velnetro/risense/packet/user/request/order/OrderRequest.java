/*
 * Request body wrapping a single order ID, marked required in its API docs.
 */
package com.velnetro.risense.packet.user.request.order;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class OrderRequest extends Request {
    @ApiModelProperty(required = true, value = "订单ID")
    private Long id;

    public OrderRequest setId(Long id) {
        this.id = id;
        return this;
    }

    /**
     * Shows only id, e.g. OrderRequest(id=42), or id=null when unset.
     */
    @Override
    public String toString() {
        return "OrderRequest(id=" + this.getId() + ")";
    }

    public Long getId() {
        return this.id;
    }

}
