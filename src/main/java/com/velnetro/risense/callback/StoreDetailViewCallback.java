/*
 * Store detail view hooks: the detail with its page number, a count, a cancel Response, a
 * refreshed id and invited gift info.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.risense.repertory.bean.response.InvitedGiftInfoResponse;
import com.velnetro.risense.repertory.bean.response.StoreDetailResponse;

public interface StoreDetailViewCallback {
    void onStoreDetailLoaded(boolean success, String message, StoreDetailResponse response, int page);

    /**
     * From here on the first parameter is named auth, although it sits where other callbacks put
     * success.
     */
    void onCountLoaded(boolean auth, String message, int total);

    void onCancelResult(boolean auth, String message, Response response);

    void onRefreshed(boolean auth, String message, long id);

    void onInvitedGiftInfoLoaded(boolean auth, String message, InvitedGiftInfoResponse response);
}
