/*
 * Holds a poll result: a display string for the order status and an int paySuccess value, with
 * plain accessors and no JSON helpers of its own.
 */
package com.velnetro.risense.repertory.bean.response;

public class SdhsPollingOrderResponse extends BasicResponseModel {

    private String orderStatusShow;

    private int paySuccess;

    public String getOrderStatusShow() {
        return orderStatusShow;
    }

    public int getPaySuccess() {
        return paySuccess;
    }

    public void setOrderStatusShow(String orderStatusShow) {
        this.orderStatusShow = orderStatusShow;
    }

    public void setPaySuccess(int paySuccess) {
        this.paySuccess = paySuccess;
    }
}
