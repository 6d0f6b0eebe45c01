/*
 * Describes one wash scheme with a normal and a VIP price, a coupon flag and a name, converted to
 * and from JSON with Gson. The display getters fall back to fixed placeholders for missing prices
 * and otherwise format through Arith's fen formatter.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;
import com.velnetro.risense.common.utils.Arith;

public class WashScheme {

    private Integer canUseCoupon;
    private Long price;
    private String schemeName;
    private Long vipPrice;

    public static WashScheme parseJsonString(String jsonStr){
        final Gson gson = new Gson();
        return gson.fromJson(jsonStr, WashScheme.class);
    }

    public Integer getCanUseCoupon() {
        return canUseCoupon;
    }

    public Long getPrice() {
        return price;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String getShowingPrice(){
        if(price==null){
            return "0";
        }else{
            return Arith.getFormattedMoneyForFen(price, 0);
        }
    }

    /**
     * A missing VIP price shows "-.-", but 0 is still formatted as a price, so callers should test
     * isVipPriceEnable before showing it.
     */
    public String getShowingVipPrice(){
        if(vipPrice==null){
            return "-.-";
        }else{
            return Arith.getFormattedMoneyForFen(vipPrice, 0);
        }
    }

    public Long getVipPrice() {
        return vipPrice;
    }

    /**
     * Only the value 1 allows coupons; null, 0 and any other number give false.
     */
    public boolean isCanUseCoupon(){
        return canUseCoupon!=null && canUseCoupon==1;
    }

    /**
     * Both null and 0 disable the VIP price; the Long is unboxed and compared numerically with the
     * int 0.
     */
    public boolean isVipPriceEnable(){
        return vipPrice != null && vipPrice != 0;
    }

    public void setCanUseCoupon(Integer canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public void setVipPrice(Long vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String toJsonString(){
        final Gson gson = new Gson();
        return gson.toJson(this);
    }

}
