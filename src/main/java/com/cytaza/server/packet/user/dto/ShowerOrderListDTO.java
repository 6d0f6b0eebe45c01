/*
 * Carries one shower order for an order list, converted to and from JSON with Gson and otherwise
 * read and written through plain getters and setters. parseJsonString builds an instance by
 * matching JSON keys to the field names, and toJsonString writes the fields back out. Gson skips
 * static fields, so the status and payment constants are never written. getShowOrderStatus,
 * getShowDuration and isWorking derive display text and a flag from orderStatus and srTime, so
 * those fields must be set, by setter or by parsing, before the derived methods are read.
 */
package com.cytaza.server.packet.user.dto;

import com.google.gson.Gson;

import java.io.Serializable;

public class ShowerOrderListDTO implements Serializable {

    private Long orderId;
    private String orderShowNum;
    private String orderStatus;
    private Long srTime;
    private Long totalOriginalPriceCash;
    private Long totalPriceCash;
    private String paymentMethod;
    private String paymentMethodShow;
    private String programName;
    private String couponName;
    private String createTime;
    private String roomNum;
    private String address;

    /**
     * A new Gson is built on each call. JSON keys with no matching field are ignored, and fields
     * missing from the JSON stay null, so any getter may return null after parsing.
     */
    public static ShowerOrderListDTO parseJsonString(String jsonString) {
        return new Gson().fromJson(jsonString, ShowerOrderListDTO.class);
    }

    public String toJsonString() {
        // Only fields are serialized, so the values from getShowOrderStatus, getShowDuration and
        // isWorking never appear in the output. Under Gson's default settings, null fields are
        // left out.
        return new Gson().toJson(this);
    }

    public String getAddress() {
        return address;
    }


    public String getCouponName() {
        return couponName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderShowNum() {
        return orderShowNum;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public Long getSrTime() {
        return srTime;
    }

    public Long getTotalPriceCash() {
        return totalPriceCash;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderShowNum(String orderShowNum) {
        this.orderShowNum = orderShowNum;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public void setSrTime(Long srTime) {
        this.srTime = srTime;
    }

    public void setTotalPriceCash(Long totalPriceCash) {
        this.totalPriceCash = totalPriceCash;
    }

    public Long getTotalOriginalPriceCash() {
        return totalOriginalPriceCash;
    }

    public void setTotalOriginalPriceCash(Long totalOriginalPriceCash) {
        this.totalOriginalPriceCash = totalOriginalPriceCash;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentMethodShow() {
        return paymentMethodShow;
    }

    public void setPaymentMethodShow(String paymentMethodShow) {
        this.paymentMethodShow = paymentMethodShow;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    /**
     * orderStatus is compared against these thirteen values. ORDER_STATUS_NO_PAY and
     * PAYMENT_METHOD_NO_PAY hold the same string, so the value alone does not tell which field it
     * came from.
     */
    public static final String ORDER_STATUS_NO_PAY = "NO_PAY";//未支付
    public static final String ORDER_STATUS_PAYED_NOT_START = "PAYED_NOT_START";//已付款未开始
    public static final String ORDER_STATUS_PAYED_WASHING = "PAYED_WASHING";//已付款淋浴中
    public static final String ORDER_STATUS_PAYED_FA_LOCK_SUCCESS = "PAYED_FA_LOCK_SUCCESS";//支付成功、洗车机关门成功
    public static final String ORDER_STATUS_PAYED_CAR_INTO_TIMEOUT = "PAYED_CAR_INTO_TIMEOUT";// 支付成功洗车机自动关门、车主未进车超时
    public static final String ORDER_STATUS_PAYED_START_TIMEOUT = "PAYED_START_TIMEOUT";//已付款启动超时
    public static final String ORDER_STATUS_USER_STOP_WASH = "USER_STOP_WASH";//客户结束洗浴（不退款）
    public static final String ORDER_STATUS_PAYED_USER_CANCEL = "PAYED_USER_CANCEL";//客户取消（已支付指令未下发）
    public static final String ORDER_STATUS_PAYED_TT1_WAIT_IN = "PAYED_TT1_WAIT_IN";//支付成功等待车进（支持未停到位、未下降）
    public static final String ORDER_STATUS_PAYED_WP1_WORKING = "PAYED_WP1_WORKING ";//支付成功正在打号（支持未停到位、未下降）
    public static final String ORDER_STATUS_PAYED_WP1_LOCKED = "PAYED_WP1_LOCKED";//支付成功洗车机关门成功、车辆未打号（支持未停到位、未下降）
    public static final String ORDER_STATUS_STORE_STOP_WASH = "STORE_STOP_WASH";//商家正常结束洗车
    public static final String ORDER_STATUS_PAYED_FINISH = "PAYED_FINISH";//已付款洗浴成功结束
    /**
     * These are the values for paymentMethod. Unlike orderStatus, this class derives no display
     * text from them; paymentMethodShow is set separately.
     */
    public static final String PAYMENT_METHOD_WECHAT_LITE = "WECHAT_LITE";//微信小程序支付
    public static final String PAYMENT_METHOD_WECHAT_APP = "WECHAT_APP";//微信app支付
    public static final String PAYMENT_METHOD_ALIPAY_APP = "ALIPAY_APP";//支付宝支付
    public static final String PAYMENT_METHOD_UNION_PAY = "UNION_PAY";//银联支付
    public static final String PAYMENT_METHOD_BALANCE = "BALANCE";//余额支付
    public static final String PAYMENT_METHOD_CP_WX_MP = "CP_WX_MP";//混合支付（小程序）
    public static final String PAYMENT_METHOD_CP_ZFB_APP = "CP_ZFB_APP";//混合支付（支付宝app）
    public static final String PAYMENT_METHOD_CP_WX_APP = "CP_WX_APP";//混合支付（微信app）
    public static final String PAYMENT_METHOD_NO_PAY = "NO_PAY";//销账支付

    /**
     * Maps five of the thirteen status constants to display labels. Every other status, including
     * the lock, entry-timeout, cancel and stop states, yields an empty string. A null orderStatus
     * makes the String switch throw NullPointerException, so check it before calling.
     */
    public String getShowOrderStatus() {
        switch (orderStatus) {
            case ORDER_STATUS_NO_PAY:
                return "未支付";
            case ORDER_STATUS_PAYED_NOT_START:
                return "已付款未开始";
            case ORDER_STATUS_PAYED_WASHING:
                return "已付款淋浴中";
            case ORDER_STATUS_PAYED_FINISH:
                return "已完成";
            case ORDER_STATUS_PAYED_START_TIMEOUT:
                return "已付款启动超时";
            default:
                return "";
        }
    }

    /**
     * Appends the minute unit to srTime, so 15 gives "15分钟". A null srTime gives the unknown label
     * instead, so this method does not throw.
     */
    public String getShowDuration() {
        if (srTime == null) {
            return "未知";
        }

        return srTime + "分钟";
    }

    /**
     * Calling equals on the constant keeps this null-safe: a null orderStatus returns false
     * instead of throwing, unlike getShowOrderStatus.
     */
    public boolean isWorking() {
        return ORDER_STATUS_PAYED_WASHING.equals(orderStatus);
    }
}
