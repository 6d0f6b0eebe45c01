/*
 * Serializable data holder for adding fuel through a QR code. It stores store, gun, staff and
 * price ids or amounts, plus a map from Long keys to Integer values. The only logic is its default
 * for v.
 */
package com.velnetro.risense.common.bean;

import com.velnetro.risense.common.utils.FuelUtil;

import java.io.Serializable;
import java.util.HashMap;

public class AddFuelQrBean implements Serializable {

    private int isVirtual;
    /**
     * Boxed Long fields stay null until set, unlike the int fields, which start at 0.
     */
    private Long storeId;
    private Long gunId;
    private Long fuelUserInputPrice;
    private Long fprice;
    /**
     * Kept as the HashMap passed to setPlist, with no copy made.
     */
    private HashMap<Long, Integer> plist;
    private Long staffId;
    /**
     * Starts as FuelUtil.USER_FVERSION on each new instance unless setV changes it.
     */
    private int v = FuelUtil.USER_FVERSION;

    public AddFuelQrBean() {
    }

    public Long getFprice() {
        return fprice;
    }

    public Long getFuelUserInputPrice() {
        return fuelUserInputPrice;
    }

    public Long getGunId() {
        return gunId;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public HashMap<Long, Integer> getPlist() {
        return plist;
    }

    public Long getStaffId() {
        return staffId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setFprice(Long fprice) {
        this.fprice = fprice;
    }

    public void setFuelUserInputPrice(Long fuelUserInputPrice) {
        this.fuelUserInputPrice = fuelUserInputPrice;
    }

    public void setGunId(Long gunId) {
        this.gunId = gunId;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public void setPlist(HashMap<Long, Integer> plist) {
        this.plist = plist;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
