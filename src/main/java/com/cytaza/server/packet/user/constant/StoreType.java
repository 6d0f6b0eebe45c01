/*
 * Store kinds, each with a code and label. CAR_WASHER and FUEL both carry -1, so val alone does
 * not tell them apart; the others use 1 to 5.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

public enum StoreType implements ValEnum {
    CAR_WASHER(-1, "洗车机"),
    FUEL(-1, "加油店铺"),
    GAS_STATION(4, "加油站"),
    STORE_WASH(1, "门店洗车"),
    SSSS(2, "4S店"),
    AUTO_REPAIR(3, "汽修厂"),
    COMMUNITY(5, "社区");

    public int val;
    public String desc;

    StoreType(int val, String desc) {
        this.val = val;
        this.desc = desc;
    }

    @Override
    public int val() {
        return val;
    }
}
