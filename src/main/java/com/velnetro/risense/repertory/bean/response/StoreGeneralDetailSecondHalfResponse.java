/*
 * Holds the second store detail payload (fuel types, coupons, wash schemes, a banner, recent
 * orders and comment strings) and converts it with Gson through parseJsonString and toJsonString.
 * Each JSON key fills the private field of the same name. A list whose key is absent stays null
 * rather than empty, so callers check for null before iterating.
 */
package com.velnetro.risense.repertory.bean.response;

import com.google.gson.Gson;
import com.velnetro.risense.repertory.bean.AdsBanner;
import com.velnetro.risense.repertory.bean.Coupon;
import com.velnetro.risense.repertory.bean.FuelTypeCard;
import com.velnetro.risense.repertory.bean.RealTimeOrder;
import com.velnetro.risense.repertory.bean.WashScheme;

import java.util.List;

public class StoreGeneralDetailSecondHalfResponse extends BasicResponseModel {

    private List<FuelTypeCard> listFuelType;
    private List<Coupon> listCoupon;
    private List<WashScheme> listWashScheme;
    private AdsBanner adsBanner;
    private List<RealTimeOrder> listRealTimeOrder;
    private List<String> strRidersComments;

    /**
     * Returns null for a null or empty string. A field given a JSON value of the wrong shape, such
     * as an object where a list is expected, makes Gson throw JsonSyntaxException.
     */
    public static StoreGeneralDetailSecondHalfResponse parseJsonString(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, StoreGeneralDetailSecondHalfResponse.class);
    }

    public AdsBanner getAdsBanner() {
        return adsBanner;
    }

    public List<Coupon> getListCoupon() {
        return listCoupon;
    }

    public List<FuelTypeCard> getListFuelType() {
        return listFuelType;
    }

    public List<RealTimeOrder> getListRealTimeOrder() {
        return listRealTimeOrder;
    }

    public List<WashScheme> getListWashScheme() {
        return listWashScheme;
    }

    public List<String> getStrRidersComments() {
        return strRidersComments;
    }

    public void setAdsBanner(AdsBanner adsBanner) {
        this.adsBanner = adsBanner;
    }

    public void setListCoupon(List<Coupon> listCoupon) {
        this.listCoupon = listCoupon;
    }

    public void setListFuelType(List<FuelTypeCard> listFuelType) {
        this.listFuelType = listFuelType;
    }

    public void setListRealTimeOrder(List<RealTimeOrder> listRealTimeOrder) {
        this.listRealTimeOrder = listRealTimeOrder;
    }

    public void setListWashScheme(List<WashScheme> listWashScheme) {
        this.listWashScheme = listWashScheme;
    }

    public void setStrRidersComments(List<String> strRidersComments) {
        this.strRidersComments = strRidersComments;
    }

    @Override
    public String toJsonString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
