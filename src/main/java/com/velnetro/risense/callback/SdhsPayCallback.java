/*
 * Receives three payment-related results, each with an isFromDb flag, a message and its own
 * response: the pay call, the Cydr pay call and order polling.
 */
package com.velnetro.risense.callback;

import com.velnetro.risense.repertory.bean.response.SdhsCydrPayResponse;
import com.velnetro.risense.repertory.bean.response.SdhsPayResponse;
import com.velnetro.risense.repertory.bean.response.SdhsPollingOrderResponse;

public interface SdhsPayCallback {

    void onSdhsPay(boolean isFromDb, String msg, SdhsPayResponse result);

    void onSdhsCydrPay(boolean isFromDb, String msg, SdhsCydrPayResponse result);

    void onSdhsPollingOrder(boolean isFromDb, String msg, SdhsPollingOrderResponse result);
}
