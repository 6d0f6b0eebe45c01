/*
 * Delivers a third-party gas order detail with a success flag and a message.
 */
package com.velnetro.risense.callback;

import com.velnetro.risense.repertory.bean.response.ThirdPartyGasOrderDetailResponse;

public interface GasOrderCallback {
    void onGasOrderDetailLoaded(boolean success, String message, ThirdPartyGasOrderDetailResponse response);
}
