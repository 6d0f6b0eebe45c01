/*
 * Response payload describing a single after-sale service order: its id, status, refund amount,
 * note, images, return shipment details, timestamps and contact person. The class-level Lombok
 * @Getter supplies every getter. Each handwritten setter assigns one field and returns this, so a
 * handler can build the whole object in one chained expression. Any field that is never set stays
 * null.
 */
package com.cytaza.server.packet.user.response.service;

import com.cytaza.server.packet.user.dto.Express;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

/**
 * @ClassName: ProductBackInfoResponse
 */
@Getter
@ToString
public class ProductBackInfoResponse extends Response {

    /**
     * 售后服务单id
     */
    private Long productBackOrderId;
    /**
     * 售后状态：1.待核验,2.核验通过,3.退货中,4.退货成功,5.核验未通过,6.退货失败
     */
    private String backStatus;
    /**
     * 退款金额 核验后设置
     */
    private Long amount;
    /**
     * 备注
     */
    private String note;
    /**
     * 售后描述图片，以逗号分隔
     */
    private String img;
    /**
     * 退货物流信息
     */
    private Express express;
    /**
     * 最新操作时间
     */
    private String modifyTime;
    /**
     * 售后申请时间
     */
    private String createTime;
    /**
     * 联系人
     */
    private String contactName;
    /**
     * 联系人电话
     */
    private String contactPhone;

    public ProductBackInfoResponse() {
        super();
    }

    public ProductBackInfoResponse setProductBackOrderId(Long productBackOrderId) {
        this.productBackOrderId = productBackOrderId;

        return this;
    }

    /**
     * The status is held as a String, so the codes listed on the field are stored as text such as
     * "4", not as numbers.
     */
    public ProductBackInfoResponse setBackStatus(String backStatus) {
        this.backStatus = backStatus;

        return this;
    }

    /**
     * No unit conversion happens here, and the field comment says the amount is only filled after
     * verification, so it can still be null before then.
     */
    public ProductBackInfoResponse setAmount(Long amount) {
        this.amount = amount;

        return this;
    }

    public ProductBackInfoResponse setNote(String note) {
        this.note = note;

        return this;
    }

    /**
     * The images arrive as one comma-separated string; nothing here splits them into separate
     * entries.
     */
    public ProductBackInfoResponse setImg(String img) {
        this.img = img;

        return this;
    }

    public ProductBackInfoResponse setExpress(Express express) {
        this.express = express;

        return this;
    }

    /**
     * Both timestamps are plain strings, so this class does no date formatting or parsing.
     */
    public ProductBackInfoResponse setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;

        return this;
    }

    public ProductBackInfoResponse setCreateTime(String createTime) {
        this.createTime = createTime;

        return this;
    }

    public ProductBackInfoResponse setContactName(String contactName) {
        this.contactName = contactName;

        return this;
    }

    public ProductBackInfoResponse setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;

        return this;
    }
}
