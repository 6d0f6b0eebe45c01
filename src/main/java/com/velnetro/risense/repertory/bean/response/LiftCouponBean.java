/*
 * Response carrying a coupon filter type and its display name, parsed and written with Gson on top
 * of the base code and message.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;

public class LiftCouponBean extends BasicResponseModel {
    /**
     * Hides the base static parseJsonString; calling the base one instead would drop
     * couponFilterType and couponTypeName.
     */
    public static LiftCouponBean parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return  gson.fromJson(jsonString, LiftCouponBean.class);
    }
    private String couponFilterType;
    private String couponTypeName;

    public String getCouponFilterType() {
        return couponFilterType;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponFilterType(String couponFilterType) {
        this.couponFilterType = couponFilterType;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return  gson.toJson(this);
    }
}
