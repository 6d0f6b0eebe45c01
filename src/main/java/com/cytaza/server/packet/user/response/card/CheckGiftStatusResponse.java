/*
 * Carries one CardGiftStatus value back to the caller on top of whatever the inherited Response
 * supplies. The setter returns this, so a handler can build, fill and return the response in one
 * expression.
 */
package com.cytaza.server.packet.user.response.card;

import com.cytaza.server.packet.user.constant.CardGiftStatus;
import com.cytaza.server.packet.user.response.common.Response;

public class CheckGiftStatusResponse extends Response {

    private CardGiftStatus giftStatus;

    public CardGiftStatus getGiftStatus() {
        return giftStatus;
    }

    public CheckGiftStatusResponse setGiftStatus(CardGiftStatus giftStatus) {
        this.giftStatus = giftStatus;
        return this;
    }

    @Override
    public String toString() {
        return "CheckGiftStatusResponse(giftStatus=" + this.getGiftStatus() + ")";
    }
}
