/*
 * Represents one wash order row in the paged order list. It holds the display number, address,
 * creation time as text, payment method and its display form, current and original cash prices,
 * status, program and card names, and the IoT working state. It is marked Serializable. Lombok
 * @Getter supplies the getters. Most setters return this, but setOrderId and setPaymentMethodShow
 * return void and break a chain.
 */
package com.cytaza.server.packet.user.response.v2.order;

import com.cytaza.server.packet.user.constant.WasherOrderStatus;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class WashOrder implements Serializable {
    private String address;

    private String cardName;

    /**
     * Held as a String, so no date parsing happens here, and sorting by it compares text.
     */
    private String createTime;

    private Integer iotWorking;

    private String iotWorkingStr;

    private Long orderId;

    private Long originalPriceCash;

    private String paymentMethod;

    /**
     * Display form, set separately from paymentMethod; nothing here derives one from the other.
     */
    private String paymentMethodShow;

    private Long priceCash;

    private String programName;

    private String showOrderNum;

    private WasherOrderStatus status;

    public WashOrder setAddress(String address) {
        this.address = address;
        return this;
    }

    public WashOrder setCardName(String cardName) {
        this.cardName = cardName;
        return this;
    }

    public WashOrder setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public WashOrder setIotWorking(Integer iotWorking) {
        this.iotWorking = iotWorking;
        return this;
    }

    public WashOrder setIotWorkingStr(String iotWorkingStr) {
        this.iotWorkingStr = iotWorkingStr;
        return this;
    }

    /**
     * Returns void, so after a chain of setters it must be called as a separate statement.
     */
    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public WashOrder setOriginalPriceCash(Long originalPriceCash) {
        this.originalPriceCash = originalPriceCash;
        return this;
    }

    public WashOrder setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public void setPaymentMethodShow(String paymentMethodShow) {
        this.paymentMethodShow = paymentMethodShow;
    }

    public WashOrder setPriceCash(Long priceCash) {
        this.priceCash = priceCash;
        return this;
    }

    public WashOrder setProgramName(String programName) {
        this.programName = programName;
        return this;
    }

    public WashOrder setShowOrderNum(String showOrderNum) {
        this.showOrderNum = showOrderNum;
        return this;
    }

    public WashOrder setStatus(WasherOrderStatus status) {
        this.status = status;
        return this;
    }

    /**
     * Omits orderId and paymentMethodShow, so a logged row cannot be matched to its orderId from
     * this text alone.
     */
    public String toString() {
        return "WashOrder(showOrderNum=" + getShowOrderNum() + ", address=" + getAddress() + ", createTime=" + getCreateTime() + ", paymentMethod=" + getPaymentMethod() + ", priceCash=" + getPriceCash() + ", originalPriceCash=" + getOriginalPriceCash() + ", status=" + getStatus() + ", programName=" + getProgramName() + ", cardName=" + getCardName() + ", iotWorking=" + getIotWorking() + ", iotWorkingStr=" + getIotWorkingStr() + ")";
    }
}
