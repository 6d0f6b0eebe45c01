/*
 * Holds an order id and an oil order type as strings, filled from JSON by Gson; unlike its
 * neighbours it has no toJsonString.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

public class ItemClickOiluniH5 {


    private String orderId;
    private String oilOrderType;

    /**
     * Keys missing from the JSON leave these fields null.
     */
    public static ItemClickOiluniH5 parseJsonString(String strjson) {
        return new Gson().fromJson(strjson, ItemClickOiluniH5.class);
    }


    public String getOilOrderType() {
        return oilOrderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOilOrderType(String oilOrderType) {
        this.oilOrderType = oilOrderType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


}
