/*
 * System notice that points at a product: a title and note plus a productId. It is mapped under
 * SYSTEM_PRODUCT_NOTICE, and its setters return this for chaining.
 */
package com.velnetro.risense.packet.push.user;

import com.velnetro.risense.packet.push.BaseNotice;
import lombok.Getter;

/**
 * @desc 消息推送-系统消息
 * productId
 **/
@Getter
public class SystemProductNotice extends BaseNotice<SystemProductNotice> {
    /**
     * 标题
     */
    private String title;
    /**
     * 消息内容
     */
    private String note;

    /**
     * 商品id
     */
    private Long productId;

    public SystemProductNotice setTitle(String title) {
        this.title = title;
        return this;
    }

    public SystemProductNotice setNote(String note) {
        this.note = note;
        return this;
    }

    /**
     * Boxed Long, so an unset product id stays null.
     */
    public SystemProductNotice setProductId(Long productId) {
        this.productId = productId;
        return this;
    }
}
