/*
 * Request packet that carries a single car washer ID, set through a chained setter and read back
 * by its getter; toString prints the ID, or null when it was never set.
 */
package com.cytaza.server.packet.user.request.carWasher;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 根据洗车机ID的请求包
 */
public class CarWasherRequest extends Request {

    /**
     * 洗车机ID
     */
    private Long carWasherId;

    public Long getCarWasherId() {
        return carWasherId;
    }

    public CarWasherRequest setCarWasherId(Long carWasherId) {
        this.carWasherId = carWasherId;
        return this;
    }

    @Override
    public String toString() {
        return "CarWasherRequest(carWasherId=" + getCarWasherId() + ")";
    }

}
