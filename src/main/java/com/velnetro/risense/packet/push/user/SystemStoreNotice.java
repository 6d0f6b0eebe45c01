/*
 * System notice that points at a store: a title and note plus a storeId. It is mapped under
 * SYSTEM_STORE_NOTICE, and its chained setters return this.
 */
package com.velnetro.risense.packet.push.user;

import com.velnetro.risense.packet.push.BaseNotice;
import lombok.Getter;

/**
 * @desc 消息推送-系统消息
 * storeId
 **/
@Getter
public class SystemStoreNotice extends BaseNotice<SystemStoreNotice> {
    /**
     * 标题
     */
    private String title;
    /**
     * 消息内容
     */
    private String note;

    /**
     * 店铺id
     */
    private Long storeId;

    public SystemStoreNotice setTitle(String title) {
        this.title = title;
        return this;
    }

    public SystemStoreNotice setNote(String note) {
        this.note = note;
        return this;
    }

    /**
     * Boxed Long, so an unset store id stays null.
     */
    public SystemStoreNotice setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }
}
