/*
 * Result hooks for three card lists (reserved, used and expired), each delivering a success flag,
 * a message and a page response, plus one shared error hook.
 */
package com.velnetro.risense.callback;

import com.velnetro.risense.repertory.bean.response.PageSendingCardResponse;
import com.velnetro.risense.repertory.bean.response.PageVirtualCardOverTimeResponse;
import com.velnetro.risense.repertory.bean.response.PageVirtualCardUsedResponse;

public interface CardListCallback {
    /**
     * 预留卡成功回调
     */
    void onSendingCardLoaded(boolean success, String message, PageSendingCardResponse response);

    /**
     * 已使用卡成功回调
     */
    void onUsedCardLoaded(boolean success, String message, PageVirtualCardUsedResponse response);

    /**
     * 已过期卡成功回调
     */
    void onOverTimeCardLoaded(boolean success, String message, PageVirtualCardOverTimeResponse response);

    /**
     * Error hook shared by all three lists. Its first argument is an auth flag rather than a
     * success flag.
     */
    void onCardError(boolean auth, String message);
}
