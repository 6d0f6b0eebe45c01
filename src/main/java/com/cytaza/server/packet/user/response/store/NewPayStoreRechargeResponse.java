/*
 * Response payload holding the charge object and the order id for a new store recharge payment.
 * Unlike most of the other responses, its setters return void and cannot be chained. It serializes
 * itself to JSON with Gson.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.dto.CydrChargeDto;
import com.cytaza.server.packet.user.response.common.Response;
import com.google.gson.Gson;
import lombok.Getter;

/**
 * @ClassName: NewPayStoreRechargeResponse
 */
public class NewPayStoreRechargeResponse extends Response {
    @Getter
    private CydrChargeDto cydrCharge;
    /**
     * 订单号
     */
    @Getter
    private Long orderId;

    public void setCydrCharge(CydrChargeDto cydrCharge) {
        this.cydrCharge = cydrCharge;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * A new Gson with default settings is built on each call, so null fields are left out of the
     * JSON.
     */
    public String toJsonString() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return "NewPayStoreRechargeResponse{cydrCharge=" + cydrCharge + ", orderId=" + orderId + "}";
    }
}
