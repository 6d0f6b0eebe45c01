/*
 * Maps each store-side push kind to the entity class it carries, held in the public final clazz
 * field. STORE_NEW_PRODUCT_BACK and STORE_PRODUCT_BACK_SHIPPING share ProductBackIdNotice.
 * STORE_USER_REMIND_SHIPPING carries only BasePush.
 */
package com.cytaza.server.packet.push.v2.type;

import com.cytaza.server.packet.push.v2.entity.BasePush;
import com.cytaza.server.packet.push.v2.entity.common.OrderNotice;
import com.cytaza.server.packet.push.v2.entity.common.ProductBackIdNotice;
import com.cytaza.server.packet.push.v2.entity.store.IoTErrorNoticeV2;

public enum PushTypeStore {
    STORE_NEW_ORDER(OrderNotice.class),
    STORE_NEW_PRODUCT_BACK(ProductBackIdNotice.class),
    STORE_PRODUCT_BACK_SHIPPING(ProductBackIdNotice.class),
    STORE_USER_REMIND_SHIPPING(BasePush.class),
    STORE_IOT_ERROR(IoTErrorNoticeV2.class),
    ;

    public final Class<?> clazz;

    PushTypeStore(Class<?> clazz) {
        this.clazz = clazz;
    }
}
