/*
 * Returns what a user gets after scanning a fuel store's QR code. This covers the store's name,
 * logo and address, the staff member's name, recommended products and groups, and a list of fuel
 * prices. Every setter stores its value and returns this, so a handler can build the whole
 * response in one chain. The three lists are held by reference and stay null if never set.
 * toString prints every field, with list contents shown through each element's own toString.
 */
package com.cytaza.server.packet.user.response.fuel;

import com.cytaza.server.packet.user.dto.FuelPriceDto;
import com.cytaza.server.packet.user.dto.FuelRecommendGroupDto;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class ScanFuelStoreQrResponse extends Response {

    /**
     * 店铺名字
     */
    private String storeName;

    /**
     * 店铺logo
     */
    private String storeLogo;

    /**
     * 地址
     */
    private String address;

    /**
     * 加油员工名字
     */
    private String staffName;

    /**
     * 推荐商品
     */
    private List<ProductListDto> recommendProduct;

    /**
     * 推荐套餐
     */
    private List<FuelRecommendGroupDto> recommendGroup;

    /**
     * 加油价格列表
     */
    private List<FuelPriceDto> fuelPriceList;


    public String getAddress() {
        return address;
    }

    /**
     * Returns the same reference passed to setFuelPriceList, so a caller that changes the returned
     * list also changes this response.
     */
    public List<FuelPriceDto> getFuelPriceList() {
        return fuelPriceList;
    }

    public List<FuelRecommendGroupDto> getRecommendGroup() {
        return recommendGroup;
    }

    public List<ProductListDto> getRecommendProduct() {
        return recommendProduct;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public ScanFuelStoreQrResponse setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * Accepts null or an empty list alike, and this class does not tell the two apart.
     */
    public ScanFuelStoreQrResponse setFuelPriceList(List<FuelPriceDto> fuelPriceList) {
        this.fuelPriceList = fuelPriceList;
        return this;
    }

    public ScanFuelStoreQrResponse setRecommendGroup(List<FuelRecommendGroupDto> recommendGroup) {
        this.recommendGroup = recommendGroup;
        return this;
    }

    public ScanFuelStoreQrResponse setRecommendProduct(List<ProductListDto> recommendProduct) {
        this.recommendProduct = recommendProduct;
        return this;
    }

    public ScanFuelStoreQrResponse setStaffName(String staffName) {
        this.staffName = staffName;
        return this;
    }

    public ScanFuelStoreQrResponse setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public ScanFuelStoreQrResponse setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    @Override
    public String toString() {
        // Concatenates all seven fields in declaration order, and any null field prints as the
        // text null.
        return "ScanFuelStoreQrResponse(storeName=" + getStoreName() + ", storeLogo=" + getStoreLogo() + ", address=" + getAddress() + ", staffName=" + getStaffName() + ", recommendProduct=" + getRecommendProduct() + ", recommendGroup=" + getRecommendGroup() + ", fuelPriceList=" + getFuelPriceList() + ")";
    }
}
