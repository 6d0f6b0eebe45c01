/*
 * Common push fields shared by the v2 push entities; the self-typed T lets these setters return
 * the subclass, so new OrderNotice().setNoticeId(1L).setOrderId(2L) chains.
 */
package com.cytaza.server.packet.push.v2.entity;

import java.io.Serializable;

/** 推送基础信息 */
public class BasePush<T extends BasePush> implements Serializable {
    /** 通知 ID */
    private Long noticeId;

    /** 推送时间 */
    private Long pushTime;

    /** 推送类型 */
    private String type;


    public Long getNoticeId() {
        return noticeId;
    }

    public Long getPushTime() {
        return pushTime;
    }

    public String getType() {
        return type;
    }

    public T setNoticeId(Long noticeId) {
        this.noticeId = noticeId;
        // Unchecked cast, valid only while each subclass passes itself as T.
        return (T) this;
    }

    public T setPushTime(Long pushTime) {
        this.pushTime = pushTime;
        return (T) this;
    }

    public T setType(String type) {
        this.type = type;
        return (T) this;
    }
}
