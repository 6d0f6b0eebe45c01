package com.velnetro.risense.common.weight.rong;

import io.rong.imlib.model.MessageContent;

/**
 * A chat message that gives a card to the other party: which card, its type and name, a summary,
 * how many uses, and who gives it to whom (user ids as text).
 */
public class CardMessage extends MessageContent {
    private String cardId;
    private String cardName;
    private String cardType;
    private String fromUid;
    private String targetUid;
    private String summary;
    private String times;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
