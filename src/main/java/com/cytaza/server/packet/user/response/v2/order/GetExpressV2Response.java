/*
 * Wraps one Express object for an express lookup response. It is set through a setter that returns
 * this, and it stays null, printing as null, until set.
 */
package com.cytaza.server.packet.user.response.v2.order;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.common.Express;

public class GetExpressV2Response extends Response {

    private Express express;

    public Express getExpress() {
        return express;
    }

    public GetExpressV2Response setExpress(Express express) {
        this.express = express;
        return this;
    }

    @Override
    public String toString() {
        return "GetExpressV2Response(express=" + this.getExpress() + ")";
    }
}
