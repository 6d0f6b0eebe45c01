/*
 * Payload for the review result of an after-sale return request: the order and return ids, a pass
 * flag, a title and content. It implements IF so that YES and NO can be used against ok, and
 * setters return this for chaining.
 */
package com.cytaza.server.packet.push.notice;

import com.cytaza.server.packet.push.BaseNotice;
import com.cytaza.server.packet.push.constant.IF;

public class ProductBackCheckNotice extends BaseNotice<ProductBackCheckNotice> implements IF {

    private String content;    //审核内容
    /**
     * ok uses IF values: only 1 (YES) means approved, and any other number means rejected.
     */
    private Integer ok;       //是否通过  1 通过  其他不通过
    private Long orderId;        //订单id
    /**
     * productBackId identifies the return order and is kept separate from orderId.
     */
    private Long productBackId;  //售后退货订单id
    private String title;      //审核标题

    public String getContent() {
        return this.content;
    }

    public Integer getOk() {
        return this.ok;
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

    public ProductBackCheckNotice setContent(String content) {
        this.content = content;
        return this;
    }

    public ProductBackCheckNotice setOk(Integer ok) {
        this.ok = ok;
        return this;
    }

    public ProductBackCheckNotice setOrderId(Long orderId) {
        this.orderId = orderId;
        return this;
    }

    public ProductBackCheckNotice setProductBackId(Long productBackId) {
        this.productBackId = productBackId;
        return this;
    }

    public ProductBackCheckNotice setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        // toString lists the ids first, then the flag and texts, and leaves out the inherited
        // time.
        return "ProductBackCheckNotice(productBackId=" + this.getProductBackId() + ", orderId=" + this.getOrderId() + ", ok=" + this.getOk() + ", title=" + this.getTitle() + ", content=" + this.getContent() + ")";
    }
}
