/*
 * Response payload carrying a charge object that converts to and from JSON with Gson.
 * parseJsonString and toJsonString form the round trip.
 */
package com.cytaza.server.packet.user.response.store;

import com.cytaza.server.packet.user.dto.CydrChargeDto;
import com.cytaza.server.packet.user.response.common.Response;
import com.google.gson.Gson;
import lombok.Getter;

/**
 * @ClassName: PayResultResponse
 */
public class PayResultResponse extends Response {
    @Getter
    private CydrChargeDto cydrCharge;

    /**
     * Gson fills the fields directly by reflection, so the setter below is not called during
     * parsing.
     */
    public static PayResultResponse parseJsonString(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, PayResultResponse.class);
    }

    public void setCydrCharage(CydrChargeDto cydrCharge) {
        this.cydrCharge = cydrCharge;
    }

    public String toJsonString() {
        return new Gson().toJson(this);
    }
}
