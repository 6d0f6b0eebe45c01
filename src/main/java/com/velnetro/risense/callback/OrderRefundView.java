package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.v2.productBack.GetCanBackListResponse;

/**
 * Refund screen: the returnable products loaded.
 */
public interface OrderRefundView {
    void onCanBackListLoaded(boolean success, String msg, GetCanBackListResponse response);
}
