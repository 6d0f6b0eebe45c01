/*
 * Serializable payload for a fuel purchase that can include goods. It holds ids for the fuel
 * machine, staff member and store, plus unit price, amount, points earned, fuel type and litres,
 * and a list of item lines. Each FuelProduct line pairs a product id with a count. All fields are
 * boxed and stay null until their setter runs. Every setter returns this, so one chained
 * expression can fill the whole object.
 */
package com.cytaza.server.packet.qrcode;

import java.io.Serializable;
import java.util.List;

public class QrFuelProduct implements Serializable {
    /**
     * 油机ID
     */
    private Long storeFuelPricesId;

    /**
     * 员工ID
     */
    private Long staffId;

    /**
     * 购物列表
     */
    private List<FuelProduct> list;

    /**
     * 商号
     */
    private Long storeId;

    /**
     * 单价
     */
    private Long priceLiters;

    /**
     * 加油获得的积分
     */
    private Long fuelAddPoint;

    /**
     * 加油金额
     */
    private Long amount;

    /**
     * 油型号
     */
    private Integer fuelType;

    /**
     * 升
     */
    private Double liters;

    public Long getAmount() {
        return amount;
    }

    public Long getFuelAddPoint() {
        return fuelAddPoint;
    }

    public Integer getFuelType() {
        return fuelType;
    }

    public List<FuelProduct> getList() {
        return list;
    }

    /**
     * Litres is the only floating-point quantity here; price, amount and points are whole Long
     * values.
     */
    public Double getLiters() {
        return liters;
    }

    public Long getPriceLiters() {
        return priceLiters;
    }

    public Long getStaffId() {
        return staffId;
    }

    public Long getStoreFuelPricesId() {
        return storeFuelPricesId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public QrFuelProduct setAmount(Long amount) {
        this.amount = amount;
        return this;
    }

    public QrFuelProduct setFuelAddPoint(Long fuelAddPoint) {
        this.fuelAddPoint = fuelAddPoint;
        return this;
    }

    public QrFuelProduct setFuelType(Integer fuelType) {
        this.fuelType = fuelType;
        return this;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through getList;
     * passing null leaves the list unset.
     */
    public QrFuelProduct setList(List<FuelProduct> list) {
        this.list = list;
        return this;
    }

    public QrFuelProduct setLiters(Double liters) {
        this.liters = liters;
        return this;
    }

    public QrFuelProduct setPriceLiters(Long priceLiters) {
        this.priceLiters = priceLiters;
        return this;
    }

    public QrFuelProduct setStaffId(Long staffId) {
        this.staffId = staffId;
        return this;
    }

    public QrFuelProduct setStoreFuelPricesId(Long storeFuelPricesId) {
        this.storeFuelPricesId = storeFuelPricesId;
        return this;
    }

    public QrFuelProduct setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    /**
     * Also Serializable, so list entries can be written when the outer object goes through Java
     * serialization, provided the List implementation itself is serializable.
     */
    public static class FuelProduct implements Serializable {
        /**
         * Package-private rather than private, so code in this package can read num and pid
         * without the getters.
         */
        Integer num;

        Long pid;

        public Integer getNum() {
            return num;
        }

        public Long getPid() {
            return pid;
        }

        public FuelProduct setNum(Integer num) {
            this.num = num;
            return this;
        }

        public FuelProduct setPid(Long pid) {
            this.pid = pid;
            return this;
        }
    }

}
