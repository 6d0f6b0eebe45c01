/*
 * Describes one product return request as a response: its order id, status, requested refund
 * amount, reason, proof images, shipping details, timestamps and the user's contact. Every field
 * has a setter that returns this, so a caller can fill any subset in one chained expression, and a
 * getter that hands the stored value back; fields that are never set stay null.
 */
package com.velnetro.risense.packet.user.response.service;

import com.velnetro.risense.packet.user.constant.BackStatus;
import com.velnetro.risense.packet.user.dto.Express;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class ProductBackInfoResponse extends Response {

    @ApiModelProperty(value = "退货订单ID")
    private Long productBackOrderId;

    /**
     * 退货状态 {@link BackStatus}
     */
    @ApiModelProperty(value = "退货状态")
    private BackStatus backStatus;

    /**
     * A Long, so any unit or scale comes from whoever sets it; this class does no arithmetic on
     * it.
     */
    @ApiModelProperty(value = "申请退款的金额")
    private Long amount;

    @ApiModelProperty(value = "申请原因")
    private String note;

    /**
     * Images are kept as one string rather than a list; setImg stores whatever string it receives.
     */
    @ApiModelProperty(value = "凭证图片 逗号分隔 最多3张")
    private String img;

    @ApiModelProperty("物流信息")
    private Express express;

    /**
     * Both timestamps are plain Strings, so their format is decided by the caller and not checked
     * here.
     */
    @ApiModelProperty(value = "最后操作时间")
    private String modifyTime;

    @ApiModelProperty(value = "创建时间")
    private String createTime;

    @ApiModelProperty("用户联系人姓名")
    private String contactName;

    @ApiModelProperty("用户联系人电话")
    private String contactPhone;

    /**
     * Setters are ordered alphabetically rather than by field, and none checks or changes its
     * argument.
     */
    public ProductBackInfoResponse setAmount(Long amount) {
        this.amount = amount;
        return this;
    }

    /**
     * Status is the BackStatus enum, so only its constants or null can be stored.
     */
    public ProductBackInfoResponse setBackStatus(BackStatus backStatus) {
        this.backStatus = backStatus;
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

    public ProductBackInfoResponse setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public ProductBackInfoResponse setExpress(Express express) {
        this.express = express;
        return this;
    }

    public ProductBackInfoResponse setImg(String img) {
        this.img = img;
        return this;
    }

    public ProductBackInfoResponse setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public ProductBackInfoResponse setNote(String note) {
        this.note = note;
        return this;
    }

    public ProductBackInfoResponse setProductBackOrderId(Long productBackOrderId) {
        this.productBackOrderId = productBackOrderId;
        return this;
    }

    /**
     * Getters follow field declaration order and return each field directly.
     */
    public Long getProductBackOrderId() {
        return productBackOrderId;
    }

    public BackStatus getBackStatus() {
        return backStatus;
    }

    public Long getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }

    public String getImg() {
        return img;
    }

    public Express getExpress() {
        return express;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
