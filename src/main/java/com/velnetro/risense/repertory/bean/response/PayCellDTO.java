/*
 * Describes one payment option: a style, description, icon, offline value, scheme URI, discount
 * value and a yue amount. Unlike the response classes it extends nothing. parseJsonString and
 * toJsonString use Gson for JSON, and toString builds a readable dump by hand.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

public class PayCellDTO {

    private String payStyle;

    private String des;

    private String icon;

    /**
     * Primitive int, so an absent key becomes 0. unionDiscountExist is boxed and stays null
     * instead, which lets callers tell a missing value from zero.
     */
    private int isOffline;

    private String schemeUri;

    private Integer unionDiscountExist;

    private Long yue;

    public static PayCellDTO parseJsonString(String jsonString){
        Gson gson = new Gson();
        return gson.fromJson(jsonString,PayCellDTO.class);
    }

    public String getDes() {
        return des;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsOffline() {
        return isOffline;
    }

    public String getPayStyle() {
        return payStyle;
    }

    public String getSchemeUri() {
        return schemeUri;
    }

    public Integer getUnionDiscountExist() {
        return unionDiscountExist;
    }

    public Long getYue() {
        return yue;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsOffline(int isOffline) {
        this.isOffline = isOffline;
    }

    public void setPayStyle(String payStyle) {
        this.payStyle = payStyle;
    }

    public void setSchemeUri(String schemeUri) {
        this.schemeUri = schemeUri;
    }

    public void setUnionDiscountExist(Integer unionDiscountExist) {
        this.unionDiscountExist = unionDiscountExist;
    }

    public void setYue(Long yue) {
        this.yue = yue;
    }

    /**
     * Not an override here, since the class has no superclass besides Object.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        // Concatenates every field by hand without Gson, so null fields print as the text null and
        // any new field must be added here too.
        return "PayCellDTO{" +
                "payStyle='" + payStyle + '\'' +
                ", des='" + des + '\'' +
                ", icon='" + icon + '\'' +
                ", isOffline=" + isOffline +
                ", schemeUri='" + schemeUri + '\'' +
                ", unionDiscountExist='" + unionDiscountExist + '\'' +
                ", yue=" + yue +
                '}';
    }
}
