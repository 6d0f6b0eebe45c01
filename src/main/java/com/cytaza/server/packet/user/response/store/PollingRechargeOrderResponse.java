/*
 * Response payload for polling a recharge order. It holds a single Integer success flag, set
 * through a setter that returns this.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

/**
 * @ClassName: PollingRechargeOrderResponse
 */
@ToString
public class PollingRechargeOrderResponse extends Response {

    /**
     * 是否成功：0未成功，1成功
     */
    @Getter
    private Integer isSuccess;

    public PollingRechargeOrderResponse() {
        super();
    }

    public PollingRechargeOrderResponse setIsSuccess(Integer isSuccess) {
        this.isSuccess = isSuccess;

        return this;
    }
}
