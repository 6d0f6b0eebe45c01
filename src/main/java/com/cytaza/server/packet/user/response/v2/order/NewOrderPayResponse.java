/*
 * Returns a payment charge payload held as one JSON string.
 */
package com.cytaza.server.packet.user.response.v2.order;

import com.cytaza.server.packet.user.response.common.Response;

import lombok.Getter;

@Getter
public class NewOrderPayResponse extends Response {
    /**
     * Package-private, so same-package code can read or write it without the setter.
     */
    String chargeJson;

    public NewOrderPayResponse setChargeJson(String chargeJson) {
        this.chargeJson = chargeJson;
        return this;
    }

    public String toString() {
        return "NewOrderPayResponse(chargeJson=" + getChargeJson() + ")";
    }
}
