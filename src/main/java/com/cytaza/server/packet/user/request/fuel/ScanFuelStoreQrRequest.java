/*
 * Carries a store id and a staff id sent when a fuel store QR code is scanned. Both are null until
 * set, the setters chain, and toString prints them in that order.
 */
package com.cytaza.server.packet.user.request.fuel;

import com.cytaza.server.packet.user.request.common.Request;

/**
 * @Description 扫描加油门店二维码 实体 参数
 **/
public class ScanFuelStoreQrRequest extends Request {
    /** 门店id*/
    private Long storeId;
    /** 员工id */
    private Long staffId;

    public Long getStaffId() {
        return staffId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public ScanFuelStoreQrRequest setStaffId(Long staffId) {
        this.staffId = staffId;
        return this;
    }

    public ScanFuelStoreQrRequest setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    @Override
    public String toString() {
        // Example: storeId 8 with no staff id prints ScanFuelStoreQrRequest(storeId=8,
        // staffId=null).
        return "ScanFuelStoreQrRequest(storeId=" + this.getStoreId() + ", staffId=" + this.getStaffId() + ")";
    }
}
