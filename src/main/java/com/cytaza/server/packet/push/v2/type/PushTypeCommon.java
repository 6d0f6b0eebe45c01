/*
 * Maps each common push kind to the entity class it carries; COMM_SYS_TEXT_NOTICE and COMM_BASE
 * both use BasePush, so clazz alone cannot tell them apart.
 */
package com.cytaza.server.packet.push.v2.type;

import com.cytaza.server.packet.push.v2.entity.BasePush;
import com.cytaza.server.packet.push.v2.entity.common.SysUrlNotice;

public enum PushTypeCommon {
    COMM_SYS_TEXT_NOTICE(BasePush.class),
    COMM_SYS_URL_NOTICE(SysUrlNotice.class),
    COMM_BASE(BasePush.class),
    ;

    public final Class<?> clazz;

    PushTypeCommon(Class<?> clazz) {
        this.clazz = clazz;
    }
}
