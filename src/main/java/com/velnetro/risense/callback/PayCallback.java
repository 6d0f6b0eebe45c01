/*
 * Recharge and payment hooks: the recharge page info, a store recharge result, a pay cell outcome
 * and a message-only result.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.store.NewPayStoreRechargeResponse;
import com.cytaza.server.packet.user.response.v2.store.NewPayRechargePageInfoResponse;
import com.velnetro.risense.repertory.bean.response.PayCellDTO;

public interface PayCallback {
    void onRechargePageLoaded(boolean success, String message, NewPayRechargePageInfoResponse response);
    void onStoreRechargeLoaded(boolean success, String message, NewPayStoreRechargeResponse response);
    /**
     * Returns the PayCellDTO together with the generic Response, so the handler knows which pay
     * option the result refers to.
     */
    void onPayCellLoaded(boolean success, String message, Response response, PayCellDTO payCell);
    void onMessageResult(boolean success, String message);
}
