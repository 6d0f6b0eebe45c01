/*
 * Holds the result of an order status poll: two int values, order status and type strings, and an
 * image reference. parseJsonString and toJsonString convert it with Gson, so each field name is
 * its JSON key and renaming a field breaks the mapping.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

public class OrderPollingV3Response extends BasicResponseModel {

    /**
     * Primitive int: when the JSON omits this key, Gson leaves it at 0, so callers can't tell an
     * absent key from an explicit 0. The same holds for paySuccess.
     */
    private int intoWorkPage;

    private String orderStatus;

    private String orderType;

    private String parkImg;

    private int paySuccess;

    public static OrderPollingV3Response parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,OrderPollingV3Response.class);
    }

    public int getIntoWorkPage() {
        return intoWorkPage;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getParkImg() {
        return parkImg;
    }

    public int getPaySuccess() {
        return paySuccess;
    }

    public void setIntoWorkPage(int intoWorkPage) {
        this.intoWorkPage = intoWorkPage;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setParkImg(String parkImg) {
        this.parkImg = parkImg;
    }

    public void setPaySuccess(int paySuccess) {
        this.paySuccess = paySuccess;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
