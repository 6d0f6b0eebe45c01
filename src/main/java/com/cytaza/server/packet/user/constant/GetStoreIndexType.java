/*
 * Store index content filters coded 1 to 3: everything, products or virtual products. val()
 * returns the code.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

public enum GetStoreIndexType implements ValEnum {
    /**
     * 所有
     */
    GET_ALL(1),
    /**
     * 商品
     */
    GET_PRODUCT(2),
    /**
     * 虚拟产品
     */
    GET_VIRTUAL(3),
    ;
    public int val;

    GetStoreIndexType(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}
