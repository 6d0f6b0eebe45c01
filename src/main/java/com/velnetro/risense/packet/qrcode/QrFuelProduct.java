/*
 * Serializable holder for a fuel purchase: store and staff ids, a list of product lines, liters,
 * amount, unit price, fuel type, points to add and a price-record id. Every setter stores its
 * value and returns this, so a value can be built in one chained expression. Nothing here computes
 * amount from liters and priceLiters, or fuelAddPoint from anything, so callers must fill each of
 * them.
 */
package com.velnetro.risense.packet.qrcode;

import java.io.Serializable;
import java.util.List;

public class QrFuelProduct implements Serializable {
    private Long storeId;
    private Long staffId;

    /**
     * Product lines bought together with the fuel; may be null if never set.
     */
    private List<FuelProduct> list;
    private Double liters;
    private Long amount;//加油费用
    private Long priceLiters;  //加油单价,单位分

    private Integer fuelType;//汽油类别

    private Long fuelAddPoint;//积分数增加的数目
    private Long storeFuelPricesId;

    public Long getStoreId() {
        return storeId;
    }

    public Long getStaffId() {
        return staffId;
    }

    public List<FuelProduct> getList() {
        return list;
    }

    public Double getLiters() {
        return liters;
    }

    public Long getAmount() {
        return amount;
    }

    public Long getPriceLiters() {
        return priceLiters;
    }

    public Integer getFuelType() {
        return fuelType;
    }

    public Long getFuelAddPoint() {
        return fuelAddPoint;
    }

    public Long getStoreFuelPricesId() {
        return storeFuelPricesId;
    }

    public QrFuelProduct setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public QrFuelProduct setStaffId(Long staffId) {
        this.staffId = staffId;
        return this;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public QrFuelProduct setList(List<FuelProduct> list) {
        this.list = list;
        return this;
    }

    public QrFuelProduct setLiters(Double liters) {
        this.liters = liters;
        return this;
    }

    public QrFuelProduct setAmount(Long amount) {
        this.amount = amount;
        return this;
    }

    public QrFuelProduct setPriceLiters(Long priceLiters) {
        this.priceLiters = priceLiters;
        return this;
    }

    public QrFuelProduct setFuelType(Integer fuelType) {
        this.fuelType = fuelType;
        return this;
    }

    public QrFuelProduct setFuelAddPoint(Long fuelAddPoint) {
        this.fuelAddPoint = fuelAddPoint;
        return this;
    }

    public QrFuelProduct setStoreFuelPricesId(Long storeFuelPricesId) {
        this.storeFuelPricesId = storeFuelPricesId;
        return this;
    }


    /**
     * One product line: a product id and a quantity, with chaining setters.
     */
    public static      class FuelProduct implements Serializable {

        /**
         * Package-private, so code in this package can also read or write these directly.
         */
        Long pid;
        Integer num;

        public Long getPid() {
            return pid;
        }

        public Integer getNum() {
            return num;
        }

        public FuelProduct setPid(Long pid) {
            this.pid = pid;
            return this;
        }

        public FuelProduct setNum(Integer num) {
            this.num = num;
            return this;
        }
    }
}
