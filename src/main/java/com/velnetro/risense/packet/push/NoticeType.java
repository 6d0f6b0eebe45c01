/*
 * Maps each push-notice type string to the payload class that carries it, so a receiver can turn a
 * type code into a class to deserialize into. Each constant pairs a string from the nested Type
 * interface with a class; get scans the constants for a matching string and getClass returns that
 * constant's class. Lookup never fails: any unmatched string, including null, resolves to BASE and
 * BaseNotice.
 */
package com.velnetro.risense.packet.push;

import com.velnetro.risense.packet.friend.AddFriendApplyNotice;
import com.velnetro.risense.packet.friend.AddToGroupApplyNotice;
import com.velnetro.risense.packet.push.user.AppNotice;
import com.velnetro.risense.packet.push.user.FullAutoFinishNotice;
import com.velnetro.risense.packet.push.user.ProductBackCheckNotice;
import com.velnetro.risense.packet.push.user.ProductBackReceiveNotice;
import com.velnetro.risense.packet.push.user.StoreArticlePush;
import com.velnetro.risense.packet.push.user.SystemProductNotice;
import com.velnetro.risense.packet.push.user.SystemStoreNotice;
import com.velnetro.risense.packet.push.user.SystemTextNotice;
import com.velnetro.risense.packet.push.user.SystemUrlNotice;
import com.velnetro.risense.packet.push.user.VirtualCardSendNotice;

/**
 * @desc 消息推送
 * 消息的类型
 **/
public enum  NoticeType implements BaseNoticeType {
    /**
     * Fallback returned by get for any unknown type, so this constant has to stay.
     */
    BASE(Type.BASE, BaseNotice.class),//基础类型
    APP_NOTICE(Type.APP_NOTICE, AppNotice.class),
    ADD_FRIEND_APPLY_NOTICE(Type.ADD_FRIEND_APPLY_NOTICE, AddFriendApplyNotice.class),//添加好友申请消息

    ADD_TO_GROUP_APPLY_NOTICE(Type.ADD_TO_GROUP_APPLY_NOTICE, AddToGroupApplyNotice.class),//邀请入群申请消息
    PRODUCT_BACK_CHECK(Type.PRODUCT_BACK_CHECK, ProductBackCheckNotice.class),
    PRODUCT_BACK_RECEIVE(Type.PRODUCT_BACK_RECEIVE, ProductBackReceiveNotice.class),
    NEW_STORE_ARTICLE(Type.NEW_STORE_ARTICLE, StoreArticlePush.class),
    SYSTEM_TEXT_NOTICE(Type.SYSTEM_TEXT_NOTICE, SystemTextNotice.class),
    SYSTEM_URL_NOTICE(Type.SYSTEM_URL_NOTICE, SystemUrlNotice.class),
    SYSTEM_PRODUCT_NOTICE(Type.SYSTEM_PRODUCT_NOTICE, SystemProductNotice.class),
    SYSTEM_STORE_NOTICE(Type.SYSTEM_STORE_NOTICE, SystemStoreNotice.class),
    VIRTUAL_CARD_SEND_NOTICE(Type.VIRTUAL_CARD_SEND_NOTICE, VirtualCardSendNotice.class),
    /**
     * Refresh signals carry nothing beyond the time field, so they reuse BaseNotice as their
     * class.
     */
    REFRESH_FRIEND_LIST(Type.REFRESH_FRIEND_LIST, BaseNotice.class),	//刷新好友列表
    REFRESH_STORE_LIST(Type.REFRESH_STORE_LIST, BaseNotice.class),
    REFRESH_GROUP_LIST(Type.REFRESH_GROUP_LIST, BaseNotice.class),
    REFRESH_VIRTUAL_CARD_LIST(Type.REFRESH_VIRTUAL_CARD_LIST, BaseNotice.class),
    FULL_AUTO_FINISH_NOTICE(Type.FULL_AUTO_FINISH_NOTICE, FullAutoFinishNotice.class),
    UPDATE_BOARD_NUM(Type.UPDATE_BOARD_NUM,BaseNotice.class);					//更新看板数量

    /**
     * Wire value compared in get; it should stay unique, because the first constant in declaration
     * order that matches wins.
     */
    public final String type;
    public final Class<?> clazz;

    /**
     * Linear scan in declaration order using value.type.equals(type); a null argument never
     * matches, so it returns BASE like any unknown string.
     */
    public static NoticeType get(String type){
        for (NoticeType value : NoticeType.values()) {
            if(value.type.equals(type)){
                return value;
            }
        }
        return BASE;
    }


    /**
     * Never returns null because get falls back to BASE; for example "NEW_STORE_NEWS" yields
     * StoreArticlePush.class, while "NEW_STORE_ARTICLE" yields BaseNotice.class.
     */
    public static Class<?> getClass(String type){
        NoticeType entity = get(type);
        return entity.clazz;
    }




    NoticeType( String type,Class<?> clazz) {
        this.type = type;
        this.clazz = clazz;
    }

    @Override
    public String getType() {
        return this.type;
    }



    /**
     * String constants shared by the enum and its callers; as compile-time constants they can also
     * appear in annotations or switch labels.
     */
    public interface Type{
        String BASE = "BASE";
        String APP_NOTICE = "APP_NOTICE";
        String ADD_FRIEND_APPLY_NOTICE = "ADD_FRIEND_APPLY_NOTICE";

        String ADD_TO_GROUP_APPLY_NOTICE = "ADD_TO_GROUP_APPLY_NOTICE";
        String PRODUCT_BACK_CHECK = "PRODUCT_BACK_CHECK";
        String PRODUCT_BACK_RECEIVE = "PRODUCT_BACK_RECEIVE";
        /**
         * The wire string differs from the constant and enum names, so lookups have to use
         * "NEW_STORE_NEWS".
         */
        String NEW_STORE_ARTICLE = "NEW_STORE_NEWS";
        String SYSTEM_TEXT_NOTICE = "SYSTEM_TEXT_NOTICE";
        String SYSTEM_URL_NOTICE = "SYSTEM_URL_NOTICE";
        String SYSTEM_PRODUCT_NOTICE = "SYSTEM_PRODUCT_NOTICE";
        String SYSTEM_STORE_NOTICE = "SYSTEM_STORE_NOTICE";
        String VIRTUAL_CARD_SEND_NOTICE = "VIRTUAL_CARD_SEND_NOTICE";
        String REFRESH_FRIEND_LIST = "REFRESH_FRIEND_LIST";	//刷新好友列表
        String REFRESH_STORE_LIST = "REFRESH_STORE_LIST";
        String REFRESH_GROUP_LIST = "REFRESH_GROUP_LIST";
        String REFRESH_VIRTUAL_CARD_LIST = "REFRESH_VIRTUAL_CARD_LIST";
        String FULL_AUTO_FINISH_NOTICE = "FULL_AUTO_FINISH_NOTICE";
        String UPDATE_BOARD_NUM = "UPDATE_BOARD_NUM"; 		//更新看板数量
    }






}
