/*
 * Single hook delivering a recharge list page with its success flag and message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.store.GetRechargeListPageResponse;

public interface RechargeListCallback {
    void onRechargeListLoaded(boolean success, String message, GetRechargeListPageResponse response);
}
