/*
 * Requests for the flash-sale order list: a page chosen by number and status, and three actions
 * that each take the whole order bean rather than an id.
 */
package com.velnetro.risense.callback;

import app.frame.executor.ActivityExecutor;
import com.cytaza.server.packet.user.dto.PromotionOrderInfoBean;

/**
 * Flash-sale order list requests.
 */
public interface SecondKillOrderPresenter extends ActivityExecutor {
    void loadOrderList(int page, String status);
    void cancelOrder(PromotionOrderInfoBean order);
    void confirmReceipt(PromotionOrderInfoBean order);
    void remindShipment(PromotionOrderInfoBean order);
}
