/*
 * Mutable event carrying one order-status string, set on construction and replaceable through its
 * setter without any check.
 */
package com.velnetro.risense.presenter.event;

public class OrderEvent {

    private String appOrderStatus;

    public OrderEvent(String appOrderStatus) {
        this.appOrderStatus = appOrderStatus;
    }

    public String getAppOrderStatus() {
        return appOrderStatus;
    }

    public void setAppOrderStatus(String appOrderStatus) {
        this.appOrderStatus = appOrderStatus;
    }
}
