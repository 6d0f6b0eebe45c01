/*
 * Serializable pair of a virtual card id and its password string, filled through setters that
 * return this for chaining.
 */
package com.cytaza.server.packet.qrcode;

import java.io.Serializable;

public class QrUseVirtualCard implements Serializable {
    private Long cardId;
    private String cardPwd;

    public Long getCardId() {
        return cardId;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public QrUseVirtualCard setCardId(Long cardId) {
        this.cardId = cardId;
        return this;
    }

    public QrUseVirtualCard setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
        return this;
    }
}
