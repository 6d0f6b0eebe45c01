/*
 * Holds one primitive long carInfoId that cannot be null. Because the only constructor takes it,
 * Java supplies no no-argument constructor, so every instance needs a value up front.
 */
package com.cytaza.server.packet.user.request.car;

import com.cytaza.server.packet.user.request.common.Request;

public class CarListByCarInfoIdRequest extends Request {
    private long carInfoId;

    public CarListByCarInfoIdRequest(long carInfoId) {
        this.carInfoId = carInfoId;
    }

    public long getCarInfoId() {
        return this.carInfoId;
    }

    public void setCarInfoId(long carInfoId) {
        this.carInfoId = carInfoId;
    }
}
