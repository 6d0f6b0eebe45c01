/*
 * Holds a VIP card flag and a balance, with Gson JSON conversion and display helpers.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;

import java.text.DecimalFormat;

public class VipCard {

    /** 余额 单位分*/
    private Long balance;
    /** 0：没有   1：有 */
    private Integer isHaveVipCard;


    public static VipCard parseJsonString(String jsonStr){

        final Gson gson = new Gson();
        return gson.fromJson(jsonStr, VipCard.class);
    }

    public Long getBalance() {
        return balance;
    }

    public Integer getIsHaveVipCard() {
        return isHaveVipCard;
    }

    public String getShowBalance(){
        // A null balance is shown as zero; dividing by 100.0 turns fen into yuan with two
        // decimals, so 12345 becomes "(余额123.45)".
        long fen = balance==null? 0 : balance;
        DecimalFormat df = new DecimalFormat("0.00");
        return "(余额"+ df.format(fen/100.0) + ")";
    }

    public boolean isHaveVipCard(){
        // Only the value 1 counts as having a card; null, 0 and any other number give false.
        return isHaveVipCard!=null && isHaveVipCard == 1;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public void setIsHaveVipCard(Integer isHaveVipCard) {
        this.isHaveVipCard = isHaveVipCard;
    }

    public String toJsonString(){
        final Gson gson = new Gson();
        return gson.toJson(this);
    }

}
