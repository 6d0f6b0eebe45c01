/*
 * Payment response for a promotion order: the order's id and display number, plus the charge data
 * given both as a raw JSON string and as a CydrChargeDto object.
 */
package com.cytaza.server.packet.user.response.secondKill;

import com.cytaza.server.packet.user.dto.CydrChargeDto;
import com.cytaza.server.packet.user.response.common.Response;

public class PromotionPayNowResponse extends Response {
    /**
     * Kept as an unparsed String; nothing here converts it or checks it against cydrCharge.
     */
    private String       chargeJson;
    private CydrChargeDto cydrCharge;
    private Long          orderId;
    private String        orderShowNum;

    public String getChargeJson() {
        return chargeJson;
    }

    public CydrChargeDto getCydrCharge() {
        return cydrCharge;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderShowNum() {
        return orderShowNum;
    }

    public void setChargeJson(String chargeJson) {
        this.chargeJson = chargeJson;
    }

    public void setCydrCharge(CydrChargeDto cydrCharge) {
        this.cydrCharge = cydrCharge;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderShowNum(String orderShowNum) {
        this.orderShowNum = orderShowNum;
    }
}
