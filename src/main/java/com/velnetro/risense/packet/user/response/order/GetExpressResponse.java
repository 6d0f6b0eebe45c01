/*
 * Response body that wraps one Express logistics record. The setter stores the caller's reference
 * as given and the getter returns that same reference.
 */
package com.velnetro.risense.packet.user.response.order;

import com.velnetro.risense.packet.user.dto.Express;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetExpressResponse extends Response {

    /**
     * Stays null until setExpress is called, so a reader must allow for the record being absent.
     */
    @ApiModelProperty(value = "物流信息")
    private Express express;

    public GetExpressResponse() {

    }

    public GetExpressResponse setExpress(final Express express) {
        this.express = express;
        return this;
    }

    public Express getExpress() {
        return express;
    }
}
