/*
 * Has the same shape as OrderCardCallback: a PageOrderCardResponse with a success flag and a
 * message.
 */
package com.velnetro.risense.callback;

import com.velnetro.risense.repertory.bean.response.PageOrderCardResponse;

public interface PageOrderCardCallback {
    void onPageOrderCardLoaded(boolean success, String message, PageOrderCardResponse response);
}
