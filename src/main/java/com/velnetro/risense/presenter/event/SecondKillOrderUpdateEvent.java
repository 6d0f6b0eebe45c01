package com.velnetro.risense.presenter.event;

/**
 * Posted when a flash-sale order changed; the status is the new order status, or null when the
 * list should just be reloaded.
 */
public class SecondKillOrderUpdateEvent {

    private String orderStatus;

    public SecondKillOrderUpdateEvent(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
