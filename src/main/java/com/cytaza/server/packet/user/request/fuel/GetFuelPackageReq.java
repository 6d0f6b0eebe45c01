/*
 * Carries a gun id and a store id for a fuel package lookup, both null until set.
 */
package com.cytaza.server.packet.user.request.fuel;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * 获取加油套餐信息
 */
public class GetFuelPackageReq extends Request {
    private Long gunId;
    private Long storeId;

    public Long getGunId() {
        return gunId;
    }

    public Long getStoreId() {
        return storeId;
    }

    /**
     * Returns void, unlike the chaining setters in the other requests, so these calls cannot be
     * chained.
     */
    public void setGunId(Long gunId) {
        this.gunId = gunId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
