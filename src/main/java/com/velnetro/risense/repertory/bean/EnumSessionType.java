/*
 * String codes for chat message content kinds such as text, image, voice or file, each spelled the
 * same as its constant name.
 */
package com.velnetro.risense.repertory.bean;

public class EnumSessionType {
    public static String CHAT_TEXT="CHAT_TEXT";//文本消息
    public static String CHAT_IMG="CHAT_IMG";//图片消息
    public static String CHAT_VIDEO="CHAT_VIDEO";//视频消息
    public static String CHAT_VOICE="CHAT_VOICE";//语音消息
    public static String CHAT_LOCATION="CHAT_LOCATION";//位置信息
    public static String CHAT_NEWS="CHAT_NEWS";//新闻消息
    public static String CHAT_FILE="CHAT_FILE";//文件消息
}
