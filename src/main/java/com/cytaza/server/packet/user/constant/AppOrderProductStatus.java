/*
 * Order item status codes 0, 1, 3 and 5; because of the gaps, val differs from ordinal after
 * NORMAL.
 */
package com.cytaza.server.packet.user.constant;

import org.huiche.core.enums.ValEnum;

public enum AppOrderProductStatus implements ValEnum {
    NORMAL(0),
    APPLY_BACK(1),
    BACK_FINISH(3),
    BACK_FAIL(5),
    ;
    public int val;

    AppOrderProductStatus(int val) {
        this.val = val;
    }

    @Override
    public int val() {
        return val;
    }
}
