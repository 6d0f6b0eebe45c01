/*
 * Gathers what a client needs after scanning a fuel store QR code: store name, logo, address,
 * staff nickname, recommended products with their groups, and fuel prices. Each field is set by
 * its own setter that returns this, so the fields can be filled in any order within one chained
 * expression. Fields that are never set stay null and are read back as null by their getters.
 */
package com.velnetro.risense.packet.user.response.fuel;

import com.velnetro.risense.packet.user.dto.FuelPriceDto;
import com.velnetro.risense.packet.user.dto.FuelRecommendGroupDto;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class ScanFuelStoreQrResponse extends Response {

    //商号名称
    @ApiModelProperty("商号名称")
    private String storeName;
    //商号logo
    @ApiModelProperty("商号LOGO")
    private String storeLogo;
    //商号地址
    @ApiModelProperty("商号地址")
    private String address;
    //员工昵称
    @ApiModelProperty("员工昵称")
    private String staffName;
    //推荐商品列表
    @ApiModelProperty("推荐商品列表")
    private List<ProductListDto> recommendProduct;
    //推荐商品分组信息
    @ApiModelProperty("推荐商品分组信息")
    private List<FuelRecommendGroupDto> recommendGroup;
    //油价信息
    @ApiModelProperty("油价信息")
    private List<FuelPriceDto> fuelPriceList;

    /**
     * Setters are listed alphabetically rather than in field order, and each returns this, so call
     * order does not matter.
     */
    public ScanFuelStoreQrResponse setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change what
     * getFuelPriceList returns.
     */
    public ScanFuelStoreQrResponse setFuelPriceList(List<FuelPriceDto> fuelPriceList) {
        this.fuelPriceList = fuelPriceList;
        return this;
    }

    /**
     * recommendGroup and recommendProduct are set independently, so nothing here checks that the
     * groups match the products listed.
     */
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

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getAddress() {
        return address;
    }

    public String getStaffName() {
        return staffName;
    }

    public List<ProductListDto> getRecommendProduct() {
        return recommendProduct;
    }

    public List<FuelRecommendGroupDto> getRecommendGroup() {
        return recommendGroup;
    }

    /**
     * Returns the stored reference directly, or null if setFuelPriceList was never called.
     */
    public List<FuelPriceDto> getFuelPriceList() {
        return fuelPriceList;
    }
}
