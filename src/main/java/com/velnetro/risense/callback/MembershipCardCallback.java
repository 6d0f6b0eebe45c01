/*
 * Single hook delivering the membership card list response with its success flag and message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.card.GetMembershipCardListResponse;

public interface MembershipCardCallback {
    void onMembershipCardListLoaded(boolean success, String message, GetMembershipCardListResponse response);
}
