/*
 * Single hook delivering an SdhsQrResponse with success and message.
 */
package com.velnetro.risense.callback;

import com.velnetro.risense.repertory.bean.response.SdhsQrResponse;

public interface SdhsQrCallback {
    void onSdhsQrLoaded(boolean success, String message, SdhsQrResponse response);
}
