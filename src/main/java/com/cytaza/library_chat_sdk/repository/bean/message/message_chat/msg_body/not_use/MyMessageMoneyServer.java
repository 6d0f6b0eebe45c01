/*
 * Red-packet body base that reports body type 6 and keeps the packet's data in plain fields, whose
 * getters and setters store any value unchecked.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.not_use;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.google.gson.Gson;

//红包消息
public class MyMessageMoneyServer extends MyMessageBody{
    /**
     * Gson builds the object through the implicit no-arg constructor, so absent keys keep their
     * initial values, e.g. {"moneyAmount":8.8} yields amount 8.8, count 1, type 0 and the default
     * greeting.
     */
    public static MyMessageMoneyServer parseJsonString(String str) {
        return (new Gson()).fromJson(str, MyMessageMoneyServer.class);
    }

    /**
     * Codes for moneyType: 0 for cash, 1 for coupon, per the field's comment; setMoneyType does
     * not limit it to these two.
     */
    public static final int MONEY_TYPE_MONEY = 0;
    public static final int MONEY_TYPE_COUPON = 1;

    //红包ID
    protected int moneyId = 0;
    //红包类型
    protected int moneyType = MONEY_TYPE_MONEY; //红包类型(0,1),0表示现金红包,1表示卡卷红包
    //红包金额
    protected double moneyAmount = 0.00f;
    public double getMoneyAmount() {
        return moneyAmount;
    }
    public int getMoneyCount() {
        return moneyCount;
    }
    public double getMoneyGrabbed() {
        return moneyGrabbed;
    }
    public int getMoneyId() {
        return moneyId;
    }
    public int getMoneyType() {
        return moneyType;
    }
    public String getMoneyWords() {
        return moneyWords;
    }

    public void setMoneyAmount(double moneyAmount) {
        this.moneyAmount = moneyAmount;
    }
    /**
     * Count starts at 1 and is not checked, so zero or negative values are stored as given.
     */
    public void setMoneyCount(int moneyCount) {
        this.moneyCount = moneyCount;
    }
    public void setMoneyGrabbed(double moneyGrabbed) {
        this.moneyGrabbed = moneyGrabbed;
    }
    public void setMoneyId(int moneyId) {
        this.moneyId = moneyId;
    }
    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }
    public void setMoneyWords(String moneyWords) {
        this.moneyWords = moneyWords;
    }

    //红包祝福语
    protected String moneyWords = "恭喜发财，大吉大利";
    //已领取
    protected double moneyGrabbed = 0.00f;
    //红包数量
    protected int moneyCount = 1;
    @Override
    public int getMsgBodyType() {
        return 6;
    }
}
