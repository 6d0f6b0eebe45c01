/*
 * Describes one fuel gun for the fuel page: its id, name, fuel type, base and app prices, extra
 * points and a discount label. GetFuelPageResponse carries a list of these in gunList. Setters
 * chain by returning this, except setDiscountShow, which returns void.
 */
package com.cytaza.server.packet.user.response.v2.fuel;

import java.io.Serializable;

/**
 * 加油枪对象
 */
public class FuelGun implements Serializable {

    /**
     * 加油枪id
     */
    private Long id;

    /**
     * 加油枪名称
     */
    private String fuelGunName;

    /**
     * 油品类型
     */
    private String fuelType;

    /**
     * 油品原价
     */
    private Long basePriceLiters;

    /**
     * 油品售价
     */
    private Long appPriceLiters;

    /**
     * 附加积分数量
     */
    private Long addPoint;

    /**
     * 优惠展示
     */
    private String discountShow;

    public Long getAddPoint() {
        return this.addPoint;
    }

    /**
     * The app selling price is a Long whose unit is whatever the caller stores; nothing ties it to
     * basePriceLiters.
     */
    public Long getAppPriceLiters() {
        return this.appPriceLiters;
    }

    public Long getBasePriceLiters() {
        return this.basePriceLiters;
    }

    /**
     * Display text for the discount, kept as a plain string and not parsed into any number here.
     */
    public String getDiscountShow() {
        return discountShow;
    }

    public String getFuelGunName() {
        return this.fuelGunName;
    }

    public String getFuelType() {
        return this.fuelType;
    }

    public Long getId() {
        return this.id;
    }

    public FuelGun setAddPoint(Long addPoint) {
        this.addPoint = addPoint;
        return this;
    }

    public FuelGun setAppPriceLiters(Long appPriceLiters) {
        this.appPriceLiters = appPriceLiters;
        return this;
    }

    public FuelGun setBasePriceLiters(Long basePriceLiters) {
        this.basePriceLiters = basePriceLiters;
        return this;
    }

    /**
     * Returns void, so call it last or on its own, e.g. gun.setId(1L).setFuelType(t);
     * gun.setDiscountShow(s);
     */
    public void setDiscountShow(String discountShow) {
        this.discountShow = discountShow;
    }

    public FuelGun setFuelGunName(String fuelGunName) {
        this.fuelGunName = fuelGunName;
        return this;
    }

    public FuelGun setFuelType(String fuelType) {
        this.fuelType = fuelType;
        return this;
    }

    public FuelGun setId(Long id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        // Prints every field except discountShow, so that label never appears in this output.
        return "FuelGun(id=" + this.getId() + ", fuelGunName=" + this.getFuelGunName() + ", fuelType=" + this.getFuelType() + ", basePriceLiters=" + this.getBasePriceLiters() + ", appPriceLiters=" + this.getAppPriceLiters() + ", addPoint=" + this.getAddPoint() + ")";
    }

}
