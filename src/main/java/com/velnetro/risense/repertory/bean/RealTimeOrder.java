/*
 * Carries one recent order record (avatar, nickname, cost, cut and cost time) and converts it to
 * and from JSON with Gson, whose default mapping pairs each field with the JSON key of the same
 * name. The getShow* methods build display strings and return an empty string if the formatting
 * call throws.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;
import com.velnetro.risense.common.utils.Arith;

public class RealTimeOrder {

    private String avatar;
    private Long cost;
    private String costTime;
    private Long cut;
    private String nickName;

    /**
     * Returns null for a null or empty string and throws JsonSyntaxException for malformed JSON; a
     * new Gson is built on each call.
     */
    public static RealTimeOrder parseJsonString(String jsonStr){
        final Gson gson = new Gson();
        return gson.fromJson(jsonStr, RealTimeOrder.class);
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getCost() {
        return cost;
    }

    public String getCostTime() {
        return costTime;
    }

    public Long getCut() {
        return cut;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Formats cost through Arith with a second argument of 0 and places it between the two Chinese
     * words; any exception thrown there gives an empty string.
     */
    public String getShowCost() {
        try{
            return "消费" + Arith.getFormattedMoneyForFen(cost, 0) + "元";
        }catch(Exception e){
            return "";
        }
    }

    public String getShowSaved(){
        try{
            return Arith.getFormattedMoneyForFen(cut, 0);
        }catch(Exception e){
            return "";
        }
    }

    public String getShowTime(){
        try{
            return "订单创建时间:" + costTime;
        }catch(Exception e){
            return "";
        }
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCost(Long cost) {
        this.cost = cost;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public void setCut(Long cut) {
        this.cut = cut;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String toJsonString(){
        final Gson gson = new Gson();
        return gson.toJson(this);
    }

}
