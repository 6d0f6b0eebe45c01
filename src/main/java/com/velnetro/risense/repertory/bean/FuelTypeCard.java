/*
 * Describes one fuel kind with up to three named prices and a text colour for each, read from and
 * written to JSON with Gson. Prices are kept as Long and only turned into display text by the
 * getShowPrice methods, which prefix a yen sign and fall back to zero when a price is missing.
 */
package com.velnetro.risense.repertory.bean;

import com.google.gson.Gson;
import com.velnetro.risense.common.utils.Arith;

public class FuelTypeCard {

    private String fuelType;
    private String priceName1;
    private String priceName2;
    private String priceName3;

    /**
     * Null when the JSON has no value for that slot, and the raw getters then return null.
     */
    private Long price1;
    private Long price2;
    private Long price3;

    private String txtcolor1;
    private String txtcolor2;
    private String txtcolor3;

    /**
     * Replaces a null price with 0 before formatting, so the Arith call never receives null; for
     * example a missing price2 is formatted as 0.
     */
    private String getShowPriceSafe(Long price){
        if(price==null){
            price=0l;
        }
        return Arith.getFormattedMoneyForFen(price,0);
    }

    public static FuelTypeCard parseJsonString(String strjson) {
        return new Gson().fromJson(strjson, FuelTypeCard.class);
    }

    public String getFuelType() {
        return fuelType;
    }

    public Long getPrice1() {
        return price1;
    }

    public Long getPrice2() {
        return price2;
    }

    public Long getPrice3() {
        return price3;
    }

    public String getPriceName1() {
        return priceName1;
    }

    public String getPriceName2() {
        return priceName2;
    }

    public String getPriceName3() {
        return priceName3;
    }

    /**
     * The three getShowPrice methods differ only in which price field they read; each result
     * starts with the yen sign.
     */
    public String getShowPrice1() {
        return "¥"+getShowPriceSafe(price1);
    }

    public String getShowPrice2() {
        return "¥"+getShowPriceSafe(price2);
    }

    public String getShowPrice3() {
        return "¥"+getShowPriceSafe(price3);
    }

    public String getTxtcolor1() {
        return txtcolor1;
    }

    public String getTxtcolor2() {
        return txtcolor2;
    }

    public String getTxtcolor3() {
        return txtcolor3;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setPrice1(Long price1) {
        this.price1 = price1;
    }

    public void setPrice2(Long price2) {
        this.price2 = price2;
    }

    public void setPrice3(Long price3) {
        this.price3 = price3;
    }

    public void setPriceName1(String priceName1) {
        this.priceName1 = priceName1;
    }

    public void setPriceName2(String priceName2) {
        this.priceName2 = priceName2;
    }

    public void setPriceName3(String priceName3) {
        this.priceName3 = priceName3;
    }

    public void setTxtcolor1(String txtcolor1) {
        this.txtcolor1 = txtcolor1;
    }

    public void setTxtcolor2(String txtcolor2) {
        this.txtcolor2 = txtcolor2;
    }

    public void setTxtcolor3(String txtcolor3) {
        this.txtcolor3 = txtcolor3;
    }


    public String toJsonString() {
        return new Gson().toJson(this);
    }


}
