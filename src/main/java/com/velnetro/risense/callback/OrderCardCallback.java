/*
 * Single hook delivering a PageOrderCardResponse with its success flag and message.
 */
package com.velnetro.risense.callback;

import com.velnetro.risense.repertory.bean.response.PageOrderCardResponse;

public interface OrderCardCallback {
    void onOrderCardPageLoaded(boolean success, String message, PageOrderCardResponse response);
}
