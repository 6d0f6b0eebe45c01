/*
 * Response body that returns the payment Charge object as a JSON string that has already been
 * serialized.
 */
package com.velnetro.risense.packet.user.response.order;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class NewOrderPayResponse extends Response {

    /**
     * The field is package-private, so classes in the same package can read or write it without
     * going through the setter.
     */
    @ApiModelProperty(value = "支付Charge对象的Json")
    String chargeJson;

    public NewOrderPayResponse() {
    }

    public NewOrderPayResponse setChargeJson(final String chargeJson) {
        this.chargeJson = chargeJson;
        return this;
    }

    public String getChargeJson() {
        return chargeJson;
    }
}
