/*
 * Maps each push notice type string to the class that holds its payload, so a receiver can look up
 * the payload class from the string it was given. Every constant pairs a string from the nested
 * Type interface with a class, and several use plain BaseNotice for notices that carry only a send
 * time. get scans the constants in order and falls back to BASE for unknown or null strings.
 * getClass delegates to get, so an unknown string always resolves to BaseNotice.class.
 */
package com.cytaza.server.packet.push;

import com.cytaza.server.packet.push.notice.AddFriendApplyNotice;
import com.cytaza.server.packet.push.notice.AddToGroupApplyNotice;
import com.cytaza.server.packet.push.notice.AppNotice;
import com.cytaza.server.packet.push.notice.CarWasherErrorNotice;
import com.cytaza.server.packet.push.notice.CheckNotice;
import com.cytaza.server.packet.push.notice.FullAutoFinishNotice;
import com.cytaza.server.packet.push.notice.NewNoPayWashNotice;
import com.cytaza.server.packet.push.notice.NewOrderNotice;
import com.cytaza.server.packet.push.notice.NewPayedWashNotice;
import com.cytaza.server.packet.push.notice.ProductBackCheckNotice;
import com.cytaza.server.packet.push.notice.ProductBackNotice;
import com.cytaza.server.packet.push.notice.ProductBackReceiveNotice;
import com.cytaza.server.packet.push.notice.ProductBackShippingNotice;
import com.cytaza.server.packet.push.notice.StoreArticlePush;
import com.cytaza.server.packet.push.notice.SystemProductNotice;
import com.cytaza.server.packet.push.notice.SystemStoreNotice;
import com.cytaza.server.packet.push.notice.SystemTextNotice;
import com.cytaza.server.packet.push.notice.SystemUrlNotice;
import com.cytaza.server.packet.push.notice.UserConfOfflineNotice;
import com.cytaza.server.packet.push.notice.UserRemindShipNotice;
import com.cytaza.server.packet.push.notice.VirtualCardSendNotice;

/**
 * 推送消息的类型，每个类型对应一个消息体的类，type 的取值见 {@link Type}
 */
public enum NoticeType implements BaseNoticeType {

    /**
     * 基本消息, 找不到对应类型时的默认值
     */
    BASE(Type.BASE, BaseNotice.class),
    /**
     * APP消息
     */
    APP_NOTICE(Type.APP_NOTICE, AppNotice.class),
    /**
     * 新订单
     */
    NEW_ORDER(Type.NEW_ORDER, NewOrderNotice.class),
    /**
     * 售后退货
     */
    PRODUCT_BACK(Type.PRODUCT_BACK, ProductBackNotice.class),
    /**
     * 退货单已发货
     */
    PRODUCT_BACK_SHIPPING(Type.PRODUCT_BACK_SHIPPING, ProductBackShippingNotice.class),
    /**
     * 用户确认数据
     */
    USER_CONF_OFFLINE(Type.USER_CONF_OFFLINE, UserConfOfflineNotice.class),
    /**
     * 用户提醒发货
     */
    USER_REMIND_SHIPPING(Type.USER_REMIND_SHIPPING, UserRemindShipNotice.class),
    /**
     * 审核结果（通过或不通过）
     */
    CHECK(Type.CHECK, CheckNotice.class),
    /**
     * 洗车机故障
     */
    CAR_WASHER_ERROR_NOTICE(Type.CAR_WASHER_ERROR_NOTICE, CarWasherErrorNotice.class),
    /**
     * 添加为好友申请
     */
    ADD_FRIEND_APPLY_NOTICE(Type.ADD_FRIEND_APPLY_NOTICE, AddFriendApplyNotice.class),
    /**
     * 添加到群聊申请
     */
    ADD_TO_GROUP_APPLY_NOTICE(Type.ADD_TO_GROUP_APPLY_NOTICE, AddToGroupApplyNotice.class),
    /**
     * 售后退货申请的审核结果
     */
    PRODUCT_BACK_CHECK(Type.PRODUCT_BACK_CHECK, ProductBackCheckNotice.class),
    /**
     * 售后退货的退货成功
     */
    PRODUCT_BACK_RECEIVE(Type.PRODUCT_BACK_RECEIVE, ProductBackReceiveNotice.class),
    /**
     * 商家发布新的文章
     */
    NEW_STORE_ARTICLE(Type.NEW_STORE_ARTICLE, StoreArticlePush.class),
    /**
     * 系统公告（文字）
     */
    SYSTEM_TEXT_NOTICE(Type.SYSTEM_TEXT_NOTICE, SystemTextNotice.class),
    /**
     * 系统推送的网址连接
     */
    SYSTEM_URL_NOTICE(Type.SYSTEM_URL_NOTICE, SystemUrlNotice.class),
    /**
     * 系统推送的商品
     */
    SYSTEM_PRODUCT_NOTICE(Type.SYSTEM_PRODUCT_NOTICE, SystemProductNotice.class),
    /**
     * 商家的公告
     */
    SYSTEM_STORE_NOTICE(Type.SYSTEM_STORE_NOTICE, SystemStoreNotice.class),
    /**
     * 虚拟卡发货
     */
    VIRTUAL_CARD_SEND_NOTICE(Type.VIRTUAL_CARD_SEND_NOTICE, VirtualCardSendNotice.class),
    /**
     * 更新好友列表
     */
    REFRESH_FRIEND_LIST(Type.REFRESH_FRIEND_LIST, BaseNotice.class),
    /**
     * 更新商家列表
     */
    REFRESH_STORE_LIST(Type.REFRESH_STORE_LIST, BaseNotice.class),
    /**
     * 更新群聊列表
     */
    REFRESH_GROUP_LIST(Type.REFRESH_GROUP_LIST, BaseNotice.class),
    /**
     * 更新虚拟卡列表
     */
    REFRESH_VIRTUAL_CARD_LIST(Type.REFRESH_VIRTUAL_CARD_LIST, BaseNotice.class),
    /**
     * 全自动洗车机完成洗车
     */
    FULL_AUTO_FINISH_NOTICE(Type.FULL_AUTO_FINISH_NOTICE, FullAutoFinishNotice.class),
    /**
     * 更新员工列表
     */
    REFRESH_STAFF_LIST(Type.CAR_WASHER_ERROR_NOTICE, BaseNotice.class),
    /**
     * 更新首页的消息
     */
    REFRESH_MAIN_NUM(Type.CAR_WASHER_ERROR_NOTICE, BaseNotice.class),
    /**
     * 更新首页的面板
     */
    UPDATE_BOARD_NUM(Type.UPDATE_BOARD_NUM, BaseNotice.class),
    /**
     * 有一个未支付的洗车订单
     */
    NEW_NO_PAY_WASH(Type.NEW_NO_PAY_WASH, NewNoPayWashNotice.class),
    /**
     * 有一个已支付的洗车订单
     */
    NEW_PAYED_WASH(Type.NEW_PAYED_WASH, NewPayedWashNotice.class),

    /**
     * The lone semicolon ends the constant list so fields and methods can follow; new constants go
     * above it, each with a matching Type entry.
     */
    ;

    /**
     * This is the string sent as the notice's type; it comes from Type and is compared with equals
     * in get.
     */
    public final String type;
    /**
     * Payload class for this type; notices that carry only a send time use BaseNotice.
     */
    public final Class<?> clazz;

    NoticeType(String cmd, Class<?> clazz) {
        this.type = cmd;
        this.clazz = clazz;
    }

    /**
     * Linear search over values() in declaration order, so when several constants share a type
     * string the earliest declared one is returned. For example get("CHECK") returns CHECK, while
     * a string matching no constant, or null, returns BASE instead of throwing.
     */
    public static NoticeType get(String type) {
        // values() returns a fresh array on each call, so every lookup allocates an array and
        // walks the constants once.
        for (NoticeType e : NoticeType.values()) {
            if (e.type.equals(type)) return e;
        }
        return BASE;
    }

    /**
     * Never returns null: an unknown string yields BASE's class, BaseNotice.class, so callers must
     * handle a payload that has only a time field.
     */
    public static Class<?> getClass(String type) {
        return get(type).clazz;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * These strings serve both as the constant arguments above and as the lookup keys in get, so
     * changing one alters which incoming strings reach which constant. A string need not equal its
     * constant's name: NEW_STORE_ARTICLE maps "NEW_STORE_NEWS".
     */
    public interface Type {
        /**
         * BASE is also the fallback constant chosen by get, so this string is what an unknown type
         * resolves to.
         */
        String BASE = "BASE";
        String APP_NOTICE = "APP_NOTICE";
        String NEW_ORDER = "APP_NOTICE";
        String PRODUCT_BACK = "PRODUCT_BACK";
        String PRODUCT_BACK_SHIPPING = "PRODUCT_BACK_SHIPPING";
        String USER_CONF_OFFLINE = "USER_CONF_OFFLINE";
        String USER_REMIND_SHIPPING = "USER_REMIND_SHIPPING";
        String CHECK = "CHECK";
        String CAR_WASHER_ERROR_NOTICE = "CAR_WASHER_ERROR_NOTICE";
        String ADD_FRIEND_APPLY_NOTICE = "ADD_FRIEND_APPLY_NOTICE";
        String ADD_TO_GROUP_APPLY_NOTICE = "ADD_TO_GROUP_APPLY_NOTICE";
        String PRODUCT_BACK_CHECK = "PRODUCT_BACK_CHECK";
        String PRODUCT_BACK_RECEIVE = "PRODUCT_BACK_RECEIVE";
        String NEW_STORE_ARTICLE = "NEW_STORE_NEWS";
        String SYSTEM_TEXT_NOTICE = "SYSTEM_TEXT_NOTICE";
        String SYSTEM_URL_NOTICE = "SYSTEM_URL_NOTICE";
        String SYSTEM_PRODUCT_NOTICE = "SYSTEM_PRODUCT_NOTICE";
        String SYSTEM_STORE_NOTICE = "SYSTEM_STORE_NOTICE";
        String VIRTUAL_CARD_SEND_NOTICE = "VIRTUAL_CARD_SEND_NOTICE";
        String REFRESH_FRIEND_LIST = "REFRESH_FRIEND_LIST";
        String REFRESH_STORE_LIST = "REFRESH_STORE_LIST";
        String REFRESH_GROUP_LIST = "REFRESH_GROUP_LIST";
        String REFRESH_VIRTUAL_CARD_LIST = "REFRESH_VIRTUAL_CARD_LIST";
        String FULL_AUTO_FINISH_NOTICE = "FULL_AUTO_FINISH_NOTICE";
        String REFRESH_STAFF_LIST = "CAR_WASHER_ERROR_NOTICE";
        String REFRESH_MAIN_NUM = "CAR_WASHER_ERROR_NOTICE";
        String UPDATE_BOARD_NUM = "UPDATE_BOARD_NUM";
        String NEW_NO_PAY_WASH = "NEW_NO_PAY_WASH";
        String NEW_PAYED_WASH = "NEW_PAYED_WASH";
    }


}
