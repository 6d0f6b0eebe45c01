/*
 * Stores one message-box entry per row. Each entry records the user who owns it and several String
 * labels that classify the chat, session, order or system message. It also holds ids of a linked
 * order, product, store, staff member and notice, display text and links, a publish time, a pin
 * flag with its own timestamp, and an unread count. The class has only fields, getters and
 * setters; no method links one field to another, so callers keep related fields consistent
 * themselves.
 */
package com.velnetro.risense.repertory.db;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

@Table(name = "MessageItem")
public class MessageItem extends BaseEntity {
  /**
   * One of several free String kind labels (chatType, sessionType, orderMessageType,
   * sysMessageType, messageShowType, tabFilterType); the class does not restrict their values.
   */
  private String chatType;

    /**
     * 会话名称 即聊天人的网名
     */
    private String title;
    private String orderMessageType;
    /**
     * Free text stored independently of detail.
     */
    private String describe;

    private String sessionType;

    private String sysMessageType;

    /**
     * 是否置顶
     */
    private boolean topGroup;

    /**
     * 消息盒子显示的名称
     */
    private String messageShowType;

    /**
     * 订单号
     */
    private long orderId;

    /**
     * Primitive long ids default to 0 when unset, so an entry with no linked product, store or
     * order reports 0 for it.
     */
    private long productId;

    private long storeId;

    /**
     * Unlike the other ids this one is a String, so an unset value is null rather than 0.
     */
    private String staffId;

    /**
     * 后台订单号
     */
    private long backOrderId;

    /**
     * 通知id
     */
    private long noticeId;

    /**
     * 友盟推送消息
     */
    private String umengMsgId;

    /**
     * 所属用户的id
     */
    private long ownerId;

    /**
     * 展示给手机的单号
     */
    private String orderShowNum;
    /**
     * 网址
     */
    private String url;


    /**
     * Another unconstrained String label.
     */
    private String tabFilterType;

    private String icon;

    private String detail;

    /**
     * A long with no unit fixed by this class; it stays 0 when never set.
     */
    private long publishTime;


    /**
     * A separate long from publishTime; setTopGroup does not touch it, so any ordering by pin time
     * depends on callers setting it themselves.
     */
    private long refreshTopTimeStamp;

    /**
     * int defaulting to 0; setUnReadNum stores any value with no range check.
     */
    private int unReadNum;
    /**
     * 参数json
     */
    private String paramJson;

    /**
     * 手机号
     */
    private String phoneNum;

    public long getBackOrderId() {
        return backOrderId;
    }

    public String getChatType() {
        return chatType;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDetail() {
        return detail;
    }

    public String getIcon() {
        return icon;
    }

    public String getMessageShowType() {
        return messageShowType;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderMessageType() {
        return orderMessageType;
    }

    public String getOrderShowNum() {
        return orderShowNum;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getParamJson() {
        return paramJson;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public long getProductId() {
        return productId;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public long getRefreshTopTimeStamp() {
        return refreshTopTimeStamp;
    }

    public String getSessionType() {
        return sessionType;
    }

    public String getStaffId() {
        return staffId;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getSysMessageType() {
        return sysMessageType;
    }

    public String getTabFilterType() {
        return tabFilterType;
    }

    public String getTitle() {
        return title;
    }

    public String getUmengMsgId() {
        return umengMsgId;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getUrl() {
        return url;
    }

    public boolean isTopGroup() {
        return topGroup;
    }

    public void setBackOrderId(long backOrderId) {
        this.backOrderId = backOrderId;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMessageShowType(String messageShowType) {
        this.messageShowType = messageShowType;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderMessageType(String orderMessageType) {
        this.orderMessageType = orderMessageType;
    }

    public void setOrderShowNum(String orderShowNum) {
        this.orderShowNum = orderShowNum;
    }

    /**
     * ownerId is the only field that ties an entry to its user; as a primitive long, an owner that
     * was never set reads as 0.
     */
    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setParamJson(String paramJson) {
        this.paramJson = paramJson;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRefreshTopTimeStamp(long refreshTopTimeStamp) {
        this.refreshTopTimeStamp = refreshTopTimeStamp;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setSysMessageType(String sysMessageType) {
        this.sysMessageType = sysMessageType;
    }

    public void setTabFilterType(String tabFilterType) {
        this.tabFilterType = tabFilterType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Changes only the flag; refreshTopTimeStamp keeps its previous value.
     */
    public void setTopGroup(boolean topGroup) {
        this.topGroup = topGroup;
    }

    public void setUmengMsgId(String umengMsgId) {
        this.umengMsgId = umengMsgId;
    }

    /**
     * Replaces the count outright; nothing here increments it or clamps it at 0.
     */
    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
