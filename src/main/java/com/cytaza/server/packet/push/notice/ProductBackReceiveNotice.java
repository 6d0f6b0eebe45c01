/*
 * Payload sent once a returned product has been received successfully, carrying the order and
 * return ids plus a title and content. Setters each assign one field and return this for chaining.
 */
package com.cytaza.server.packet.push.notice;

import com.cytaza.server.packet.push.BaseNotice;

/**
 * 售后退货成功的推送消息
 */
public class ProductBackReceiveNotice extends BaseNotice<ProductBackReceiveNotice> {

    private String content;    //内容
    private Long orderId;        //订单id
    /**
     * Same id pair as ProductBackCheckNotice but without an ok flag, since this notice only
     * reports success.
     */
    private Long productBackId;  //售后退货订单id
    private String title;      //标题

    public String getContent() {
        return this.content;
    }

    public Long getOrderId() {
        return this.orderId;
    }

    public Long getProductBackId() {
        return this.productBackId;
    }

    public String getTitle() {
        return this.title;
    }

    public ProductBackReceiveNotice setContent(String content) {
        this.content = content;
        return this;
    }

    public ProductBackReceiveNotice setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public ProductBackReceiveNotice setProductBackId(Long productBackId) {
        this.productBackId = productBackId;
        return this;
    }

    public ProductBackReceiveNotice setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        // toString omits the inherited send time, so two notices that differ only in time print
        // identically.
        return "ProductBackReceiveNotice(productBackId=" + this.getProductBackId() + ", orderId=" + this.getOrderId() + ", title=" + this.getTitle() + ", content=" + this.getContent() + ")";
    }
}
