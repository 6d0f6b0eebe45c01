/*
 * Maps each user-side push kind to the entity class it carries, held in the public final clazz
 * field that is set once by the constructor. Most kinds have their own user entity class. Two
 * kinds reuse classes from the common package, so the same class can appear here and in the
 * store-side push types.
 */
package com.cytaza.server.packet.push.v2.type;

import com.cytaza.server.packet.push.v2.entity.common.OrderNotice;
import com.cytaza.server.packet.push.v2.entity.common.ProductBackIdNotice;
import com.cytaza.server.packet.push.v2.entity.user.CardGiftNotice;
import com.cytaza.server.packet.push.v2.entity.user.NewArticle;
import com.cytaza.server.packet.push.v2.entity.user.NewNoPayWashOrder;
import com.cytaza.server.packet.push.v2.entity.user.NewWashOrder;
import com.cytaza.server.packet.push.v2.entity.user.SysProductNotice;
import com.cytaza.server.packet.push.v2.entity.user.SysStoreNotice;
import com.cytaza.server.packet.push.v2.entity.user.UserIotError;
import com.cytaza.server.packet.push.v2.entity.user.WashFinishNotice;

public enum PushTypeUser {
    USER_SYS_STORE_NOTICE(SysStoreNotice.class),
    USER_SYS_PRODUCT_NOTICE(SysProductNotice.class),
    USER_NEW_NO_PAY_WASH(NewNoPayWashOrder.class),
    USER_NEW_PAYED_WASH(NewWashOrder.class),
    USER_WASH_FINISH(WashFinishNotice.class),
    USER_CARD_GIFT_NOTICE(CardGiftNotice.class),
    /**
     * Shares ProductBackIdNotice with the store-side product-back pushes, so both sides read the
     * same entity shape.
     */
    USER_PRODUCT_BACK_DETAIL(ProductBackIdNotice.class),
    /**
     * Reuses OrderNotice, the same class the store side uses for STORE_NEW_ORDER.
     */
    USER_EXPRESS_CHANGE(OrderNotice.class),
    USER_SYS_STORE_ARTICLE(NewArticle.class),
    USER_IOT_ERROR(UserIotError.class),
    ;

    public final Class<?> clazz;

    PushTypeUser(Class<?> clazz) {
        this.clazz = clazz;
    }
}
