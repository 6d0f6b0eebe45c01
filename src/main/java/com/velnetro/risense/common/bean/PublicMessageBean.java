/*
 * Plain holder for a message or notice record. It has no logic, only private fields with getters
 * and setters. Unset numeric fields read as 0 and unset string fields read as null.
 */
package com.velnetro.risense.common.bean;

public class PublicMessageBean {
    /**
     * Only stored and returned. Nothing in this class interprets it.
     */
    private int sysint;
    private String noticeType;
    /**
     * The id fields are primitive longs, so an unset id reads as 0 and cannot be told apart from a
     * real 0.
     */
    private long orderId;
    private String headerPath;
    private String detail;
    /**
     * Kept as a String, separate from the numeric time field below. Nothing here converts between
     * the two.
     */
    private String pushtime;
    private String url;
    private String storeName;
    private long noticeId;
    private long iotId;
    private String content;
    private int type;
    private long storeId;
    private long produceId;
    /**
     * Raw JSON text, stored exactly as given and never parsed here.
     */
    private String paramJson;
    private String title;
    /**
     * A long with no unit conversion in this class.
     */
    private long time;
    private long ownerId;
    private long articleId;
    private String messagePath;
    /**
     * An int flag rather than a boolean, so any value can be stored. Its getter isHasNewMessage
     * also returns that int as it is.
     */
    private int hasNewMessage;

    public long getArticleId() {
        return articleId;
    }

    public String getContent() {
        return content;
    }

    public String getDetail() {
        return detail;
    }

    public String getHeaderPath() {
        return headerPath;
    }

    public long getIotId() {
        return iotId;
    }

    public String getMessagePath() {
        return messagePath;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getParamJson() {
        return paramJson;
    }

    public long getProduceId() {
        return produceId;
    }

    public String getPushtime() {
        return pushtime;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getSysint() {
        return sysint;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Uses an "is" name but returns int, so callers compare the value instead of using it as a
     * boolean.
     */
    public int isHasNewMessage() {
        return hasNewMessage;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHasNewMessage(int hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    public void setHeaderPath(String headerPath) {
        this.headerPath = headerPath;
    }

    public void setIotId(long iotId) {
        this.iotId = iotId;
    }

    public void setMessagePath(String messagePath) {
        this.messagePath = messagePath;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setParamJson(String paramJson) {
        this.paramJson = paramJson;
    }

    public void setProduceId(long produceId) {
        this.produceId = produceId;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSysint(int sysint) {
        this.sysint = sysint;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
