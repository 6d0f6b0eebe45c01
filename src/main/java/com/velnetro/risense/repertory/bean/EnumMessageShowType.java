/*
 * Plain String codes for message show kinds and for single or group chat, each value spelled the
 * same as its constant name.
 */
package com.velnetro.risense.repertory.bean;

public class EnumMessageShowType {
    public static String MESSAGE_ORDER="MESSAGE_ORDER";// 订单通知
    public static String MESSAGE_ARTICLE="MESSAGE_ARTICLE";// 文章通知
    public static String MESSAGE_RECOMMEND="MESSAGE_RECOMMEND";// 推介
    public static String MESSAGE_A_MONTH_AGO="MESSAGE_A_MONTH_AGO";// 一月前
    public static String MESSAGE_SYSTEM="MESSAGE_SYSTEM";// 系统
    public static String MESSAGE_CHAT="MESSAGE_CHAT";// 聊天

    /**
     * Chat kinds, kept apart from the message kinds above.
     */
    public static String CHAT_SINGLE="CHAT_SINGLE";
    public static String CHAT_GROUP="CHAT_GROUP";

}
