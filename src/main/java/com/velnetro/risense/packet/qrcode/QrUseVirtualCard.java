/*
 * Serializable holder for a virtual card id and its password string; setters return the object so
 * the two can be set in one chain.
 */
package com.velnetro.risense.packet.qrcode;

import java.io.Serializable;

public class QrUseVirtualCard implements Serializable {
    //虚拟卡ID
    private Long cardId;
    //充值密码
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
