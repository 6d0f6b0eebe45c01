/*
 * Receives two log pages, card use and share-gift, each with an isFromDb flag, a message and its
 * own response type.
 */
package com.velnetro.risense.callback;

import com.velnetro.risense.repertory.bean.response.PageCardShareGiftLogResponse;
import com.velnetro.risense.repertory.bean.response.PageCardUseLogResponse;

public interface PageCardLogCallback {
    void onCardUseLog(boolean isFromDb, String msg, PageCardUseLogResponse result);

    void onShareGiftLog(boolean isFromDb, String msg, PageCardShareGiftLogResponse result);
}
