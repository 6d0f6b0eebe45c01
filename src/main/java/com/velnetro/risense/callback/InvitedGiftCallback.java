/*
 * Invitation gift hooks: an invited count as a plain int, a store index page tagged with its page
 * number, the gift info, and a generic Response for other invited-gift calls.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.store.StoreIndexResponse;
import com.velnetro.risense.repertory.bean.response.InvitedGiftInfoResponse;

public interface InvitedGiftCallback {
    void onInvitedCountLoaded(boolean success, String message, int total);
    void onStoreIndexLoaded(boolean success, String message, StoreIndexResponse response, int page);
    void onInvitedGiftInfoLoaded(boolean success, String message, InvitedGiftInfoResponse response);
    void onInvitedGiftResponse(boolean success, String message, Response response);
}
