/*
 * Callbacks for the flash-sale order list, each starting with a status flag and a message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.dto.PromotionOrderInfoBean;
import com.cytaza.server.packet.user.response.secondKill.PromotionOrderResponse;

/**
 * Flash-sale orders: list loaded, order cancelled, receipt confirmed, shipment reminded.
 */
public interface SecondKillOrderView {
    void onOrderListResult(boolean status, String msg, PromotionOrderResponse promotionOrderResponse);
    /**
     * This callback and the next two hand back the PromotionOrderInfoBean the action was about,
     * rather than a server response.
     */
    void onOrderChangeResult(boolean status, String msg, PromotionOrderInfoBean promotionOrderInfoBean);
    void onConfirmReceiptResult(boolean status, String msg, PromotionOrderInfoBean promotionOrderInfoBean);
    void onRemindShipmentResult(boolean status, String msg, PromotionOrderInfoBean promotionOrderInfoBean);
}
