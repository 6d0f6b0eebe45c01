/*
 * Bundles what the fuel page needs: recommended products, recommended product groups, the fuel
 * guns, the fuel staff, a bind-phone flag and a longitude and latitude pair. List fields are
 * stored and returned by reference and stay null until set. Most setters return this for chaining,
 * but setLatitude and setLongitude return void.
 */
package com.cytaza.server.packet.user.response.v2.fuel;

import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

/**
 * 获取加油页面信息的响应类
 */
public class GetFuelPageResponse extends Response {

    /**
     * 推荐商品
     */
    private List<RecommendProducDto> recommendProduct;
    /**
     * 推荐商品组
     */
    private List<RecommendGroupDto> recommendGroup;
    /**
     * 加油枪列表
     */
    private List<FuelGun> gunList;
    /**
     * 加油员工列表
     */
    private List<FuelStaffDTO> staffList;

    public List<FuelGun> getGunList() {
        return gunList;
    }

    /**
     * 是否需要绑定手机号
     */
    private Integer isNeedBindPhone;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;

    public GetFuelPageResponse setGunList(List<FuelGun> gunList) {
        this.gunList = gunList;
        return this;
    }

    /**
     * Boxed flag that stays null until setIsNeedBindPhone runs.
     */
    public Integer getIsNeedBindPhone() {
        return this.isNeedBindPhone;
    }


    public GetFuelPageResponse setIsNeedBindPhone(Integer isNeedBindPhone) {
        this.isNeedBindPhone = isNeedBindPhone;
        return this;
    }

    /**
     * Primitive double, so an unset latitude reads as 0.0 rather than null, and callers cannot
     * tell it apart from a real zero.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Returns void like setLatitude, so set both coordinates in separate statements after any
     * chain.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<RecommendGroupDto> getRecommendGroup() {
        return this.recommendGroup;
    }

    public GetFuelPageResponse setRecommendGroup(List<RecommendGroupDto> recommendGroup) {
        this.recommendGroup = recommendGroup;
        return this;
    }

    public List<RecommendProducDto> getRecommendProduct() {
        return this.recommendProduct;
    }

    public GetFuelPageResponse setRecommendProduct(List<RecommendProducDto> recommendProduct) {
        this.recommendProduct = recommendProduct;
        return this;
    }

    public List<FuelStaffDTO> getStaffList() {
        return staffList;
    }

    public GetFuelPageResponse setStaffList(List<FuelStaffDTO> staffList) {
        this.staffList = staffList;
        return this;
    }

    @Override
    public String toString() {
        // Log output uses the label GetFuelPageInfoResponse, not the class name, and leaves out
        // longitude and latitude.
        return "GetFuelPageInfoResponse(recommendProduct=" + this.getRecommendProduct() + ", recommendGroup=" + this.getRecommendGroup() + ", gunList=" + this.getGunList() + ", staffList=" + this.getStaffList() + ", isNeedBindPhone=" + this.getIsNeedBindPhone() + ")";
    }

}
