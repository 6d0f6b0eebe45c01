/*
 * Carries one order's summary for a list response: ids and display number, time, program label,
 * liters ordered, dispensed and refunded, prices, coupon, payment, address, status, and two int
 * flags for the door and IoT state. It holds only fields with getters and setters, plus
 * isCanOpenWaterPurifierDoor, which turns the door flag into a boolean. No setter validates or
 * converts its input, and paired fields such as iotWorking and iotWorkingStr are stored
 * separately.
 */
package com.velnetro.risense.repertory.bean.response;

/**
 * 饮水订单总览
 */
public class WaterOrderListDTO {
    /**
     * Numeric order key, kept apart from the display string orderShowNum; being a boxed Long it
     * stays null until set.
     */
    private Long orderId;
    /* 订单编号*/
    private String orderShowNum;
    /* 订单时间*/
    private String createTime;
    /* demo 小木机饮水(3L)*/
    private String programName ;
    /* 共m升 s升 */
    private Integer waterLiters ;
    /* 已出s升 */
    private Long waterSuccessLiters;
    /*/* 已退w.x*/
    private Long waterSuccessBalanceBack;
    /* 开门变量*/
    private int canOpenDoor;
    /* 地址 */
    private String address;
    /*IoT状态*/
    private int iotWorking;
    /**
     * Text form stored beside the int iotWorking; nothing here keeps the two in step, so whoever
     * sets one has to set the other.
     */
    private String iotWorkingStr;
    /*付款方式*/
    private String paymentMethod;
    /**
     * Display text paired with paymentMethod, set independently of it.
     */
    private String paymentMethodShow;
    //用户支付
    private Long totalPriceCash ;
    /**
     * Both prices are whole-number Longs with no unit conversion here; any difference from
     * totalPriceCash is left to callers.
     */
    private Long totalOriginalPriceCash;    //原价

    /**
     * Plain label with no link to the price fields in this class.
     */
    private String couponName;

    /*订单状态*/
    private String orderStatus;

    public String getAddress() {
        return address;
    }

    /**
     * Returns the raw int; isCanOpenWaterPurifierDoor gives the boolean reading of the same value.
     */
    public int getCanOpenDoor() {
        return canOpenDoor;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIotWorking() {
        return iotWorking;
    }

    public String getIotWorkingStr() {
        return iotWorkingStr;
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

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentMethodShow() {
        return paymentMethodShow;
    }

    public String getProgramName() {
        return programName;
    }

    public Long getTotalOriginalPriceCash() {
        return totalOriginalPriceCash;
    }

    public Long getTotalPriceCash() {
        return totalPriceCash;
    }

    /**
     * Boxed, so this returns null when never set, unlike the int fields, which default to 0.
     */
    public Integer getWaterLiters() {
        return waterLiters;
    }

    public Long getWaterSuccessBalanceBack() {
        return waterSuccessBalanceBack;
    }

    public Long getWaterSuccessLiters() {
        return waterSuccessLiters;
    }

    /**
     * Only 1 counts as true; 0, 2 or any other int, including the default 0 of an unset field,
     * gives false.
     */
    public boolean isCanOpenWaterPurifierDoor() {
       return canOpenDoor == 1;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the value unchecked; isCanOpenWaterPurifierDoor reads it back as true only for 1.
     */
    public void setCanOpenDoor(int canOpenDoor) {
        this.canOpenDoor = canOpenDoor;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIotWorking(int iotWorking) {
        this.iotWorking = iotWorking;
    }

    public void setIotWorkingStr(String iotWorkingStr) {
        this.iotWorkingStr = iotWorkingStr;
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

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentMethodShow(String paymentMethodShow) {
        this.paymentMethodShow = paymentMethodShow;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setTotalOriginalPriceCash(Long totalOriginalPriceCash) {
        this.totalOriginalPriceCash = totalOriginalPriceCash;
    }

    public void setTotalPriceCash(Long totalPriceCash) {
        this.totalPriceCash = totalPriceCash;
    }

    public void setWaterLiters(Integer waterLiters) {
        this.waterLiters = waterLiters;
    }

    public void setWaterSuccessBalanceBack(Long waterSuccessBalanceBack) {
        this.waterSuccessBalanceBack = waterSuccessBalanceBack;
    }

    public void setWaterSuccessLiters(Long waterSuccessLiters) {
        this.waterSuccessLiters = waterSuccessLiters;
    }
}
