/*
 * Wraps one nullable carInfoId on top of Request. setCarInfoId returns this for chaining, and
 * toString prints only that field, not inherited state.
 */
package com.cytaza.server.packet.user.request.car;

import com.cytaza.server.packet.user.request.common.Request;

public class CarInfoIdRequest extends Request {
    private Long carInfoId;

    public Long getCarInfoId() {
        return this.carInfoId;
    }

    public CarInfoIdRequest setCarInfoId(Long carInfoId) {
        this.carInfoId = carInfoId;
        return this;
    }

    @Override
    public String toString() {
        return "CarInfoIdRequest(carInfoId=" + getCarInfoId() + ")";
    }
}
