/*
 * Plain JavaBean with hand-written accessors instead of Lombok, so its setters return void and
 * cannot be chained. It has no custom toString and does not implement Serializable.
 */
package com.cytaza.server.packet.user.dto;

public class PackageInfo {

    //是否选中
    private boolean isSelect;

    private Long packageId;

    private Long packageMoney;

    /**
     * Liters are kept as a String, so no numeric parsing or checking happens here.
     */
    private String fuelLiters;

    //折扣
    private Long discount;

    /**
     * The field is named isSelect, so the accessor pair is isSelect() and setSelect(). Bean tools
     * therefore see the property as select, not isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Long getPackageId() {
        return packageId;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public Long getPackageMoney() {
        return packageMoney;
    }

    public void setPackageMoney(Long packageMoney) {
        this.packageMoney = packageMoney;
    }

    public String getFuelLiters() {
        return fuelLiters;
    }

    public void setFuelLiters(String fuelLiters) {
        this.fuelLiters = fuelLiters;
    }

    public Long getDiscount() {
        return discount;
    }

    public void setDiscount(Long discount) {
        this.discount = discount;
    }
}
