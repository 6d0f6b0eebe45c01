/*
 * Models a pushed fuel order: pump gun, station, oil grade and price, order identifiers, the
 * original, discount and paid totals, remaining pay time and the payment options offered. Gson
 * builds and serializes it, mapping each JSON key to the field of the same name. Missing keys
 * leave the boxed fields null, so callers must check before unboxing. The class does no arithmetic
 * between the amount fields.
 */
package com.velnetro.risense.repertory.bean;

import com.cytaza.server.packet.user.response.v2.order.EnumPaySdkChannelType;
import com.cytaza.server.packet.user.response.v2.order.PayCommonCellBean;
import com.google.gson.Gson;

import java.util.List;

public class SdgsPushBean {

    /** 枪口号 **/
    private String gunNum;
    /** 加油站地址 **/
    private String address;
    /** 油号 */
    private String oilNum;
    /** 油单价 */
    private Long oilPrice;
    /** 优惠总金额 */
    private Long discountTotalAmount;
    /** 订单ID */
    private Long orderId;
    /** 订单号 */
    private String orderNum;
    /** 油单类型 */
    private String oilOrderType;
    /** 加油站名称 */
    private String stationName;
    /** 订单原价 */
    private Long totalAmount;

    /** 支付渠道 */
    private EnumPaySdkChannelType paySdkChannelType;
    /** 实付总金额 */
    private Long realTotalAmount;
    /** 剩余支付时间 */
    private Long remainingTime;

    /**
     * Payment options, deserialized element by element as PayCommonCellBean; the list stays null
     * rather than empty when the key is absent.
     */
    private List<PayCommonCellBean> payStyleList;

    /**
     * Gson matches paySdkChannelType by enum constant name and sets null for an unknown name; null
     * or empty input returns null, and malformed JSON throws JsonSyntaxException.
     */
    public static SdgsPushBean parseJsonString(String jsonStr) {
        final Gson gson = new Gson();
        return gson.fromJson(jsonStr, SdgsPushBean.class);
    }

    public String getAddress() {
        return address;
    }

    public Long getDiscountTotalAmount() {
        return discountTotalAmount;
    }

    public String getGunNum() {
        return gunNum;
    }

    public String getOilNum() {
        return oilNum;
    }

    public String getOilOrderType() {
        return oilOrderType;
    }

    public Long getOilPrice() {
        return oilPrice;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public EnumPaySdkChannelType getPaySdkChannelType() {
        return paySdkChannelType;
    }

    public List<PayCommonCellBean> getPayStyleList() {
        return payStyleList;
    }

    /**
     * The paid total arrives as its own field instead of being computed here from totalAmount and
     * discountTotalAmount, so all three are read exactly as sent.
     */
    public Long getRealTotalAmount() {
        return realTotalAmount;
    }

    public Long getRemainingTime() {
        return remainingTime;
    }

    public String getStationName() {
        return stationName;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDiscountTotalAmount(Long discountTotalAmount) {
        this.discountTotalAmount = discountTotalAmount;
    }

    public void setGunNum(String gunNum) {
        this.gunNum = gunNum;
    }

    public void setOilNum(String oilNum) {
        this.oilNum = oilNum;
    }

    public void setOilOrderType(String oilOrderType) {
        this.oilOrderType = oilOrderType;
    }

    public void setOilPrice(Long oilPrice) {
        this.oilPrice = oilPrice;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPaySdkChannelType(EnumPaySdkChannelType paySdkChannelType) {
        this.paySdkChannelType = paySdkChannelType;
    }

    public void setPayStyleList(List<PayCommonCellBean> payStyleList) {
        this.payStyleList = payStyleList;
    }

    public void setRealTotalAmount(Long realTotalAmount) {
        this.realTotalAmount = realTotalAmount;
    }

    public void setRemainingTime(Long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setTotalAmount(Long totalAmount) {
        this.totalAmount = totalAmount;
    }
    /**
     * Writes the enum by its constant name and the nested payment list in full; Gson's default
     * settings leave null fields out of the output.
     */
    public String toJsonString(){
        final Gson gson = new Gson();
        return gson.toJson(this);
    }
}
