/*
 * Callback contract for promotion payment. Each of its three methods receives a success flag, a
 * message and a typed response, for the pay message, the pay-now step and the final pay result.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.secondKill.PromotionPayMessageResponse;
import com.cytaza.server.packet.user.response.secondKill.PromotionPayNowResponse;

public interface PromotionPayCallback {
    void onPayMessage(boolean b, String s, PromotionPayMessageResponse response);

    void onPayNow(boolean b, String s, PromotionPayNowResponse response);

    void onPayResult(boolean b, String s, Response responseObject);
}
