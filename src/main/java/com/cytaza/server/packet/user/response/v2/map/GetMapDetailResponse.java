/*
 * Holds the detail shown for one map entry, combining a store (id, name, logo, address, service
 * types, ad) with one device (id, type, name, address, sales, lowest price). Every field is a
 * nullable wrapper or reference that starts null. Callers fill it through setters that return
 * this, so a response can be built in one chained expression. The getters hand back exactly what
 * was stored, with no conversion or copying.
 */
package com.cytaza.server.packet.user.response.v2.map;

import com.cytaza.server.packet.user.dto.v2.MapStoreAdDTO;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetMapDetailResponse extends Response {
    /**
     * 店铺ID
     */
    private Long storeId;
    /**
     * 店铺名称
     */
    private String storeName;
    /**
     * 店铺LOGO
     */
    private String storeLogo;
    /**
     * 店铺地址
     */
    private String storeAddress;
    /**
     * 店铺服务类型
     */
    private List<String> storeServiceType;
    /**
     * 广告信息
     */
    private MapStoreAdDTO storeAd;
    /**
     * 售卖：0。不售卖：1
     */
    private Integer isGasStore;
    /**
     * 是否支持预约 opening：1支持，0不支持
     */
    private Integer opening;
    /**
     * 设备ID
     */
    private Long iotId;
    /**
     * 设备类型
     */
    private String iotType;
    /**
     * 设备名称
     */
    private String iotName;
    /**
     * 超过O元的历史总销量
     */
    private Integer historySales;
    /**
     * 最低价格
     */
    private Long lowestPrice;
    /**
     * 设备地址
     */
    private String iotAddress;

    public Integer getHistorySales() {
        return historySales;
    }

    public String getIotAddress() {
        return iotAddress;
    }

    /**
     * storeId and iotId are independent Longs, and nothing ties them together, so the response can
     * carry store fields without device fields or the reverse.
     */
    public Long getIotId() {
        return iotId;
    }

    public String getIotName() {
        return iotName;
    }

    public String getIotType() {
        return iotType;
    }

    /**
     * Per its field comment, 0 means the store sells and 1 means it does not. That is the opposite
     * sense from opening, where 1 means bookings are supported. Null means the value was never
     * set.
     */
    public Integer getIsGasStore() {
        return isGasStore;
    }

    /**
     * Returned as stored, with no unit conversion, so whatever scale the caller used passes
     * straight through.
     */
    public Long getLowestPrice() {
        return lowestPrice;
    }

    public Integer getOpening() {
        return opening;
    }

    public MapStoreAdDTO getStoreAd() {
        return storeAd;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller are seen by this
     * response and by toString.
     */
    public List<String> getStoreServiceType() {
        return storeServiceType;
    }

    public GetMapDetailResponse setHistorySales(Integer historySales) {
        this.historySales = historySales;
        return this;
    }

    public GetMapDetailResponse setIotAddress(String iotAddress) {
        this.iotAddress = iotAddress;
        return this;
    }

    public GetMapDetailResponse setIotId(Long iotId) {
        this.iotId = iotId;
        return this;
    }

    public GetMapDetailResponse setIotName(String iotName) {
        this.iotName = iotName;
        return this;
    }

    public GetMapDetailResponse setIotType(String iotType) {
        this.iotType = iotType;
        return this;
    }

    public GetMapDetailResponse setIsGasStore(Integer isGasStore) {
        this.isGasStore = isGasStore;
        return this;
    }

    public GetMapDetailResponse setLowestPrice(Long lowestPrice) {
        this.lowestPrice = lowestPrice;
        return this;
    }

    public GetMapDetailResponse setOpening(Integer opening) {
        this.opening = opening;
        return this;
    }

    /**
     * Stores the ad object as given; passing null leaves the response without an ad, and toString
     * then prints null for it.
     */
    public GetMapDetailResponse setStoreAd(MapStoreAdDTO storeAd) {
        this.storeAd = storeAd;
        return this;
    }

    public GetMapDetailResponse setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
        return this;
    }

    public GetMapDetailResponse setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public GetMapDetailResponse setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public GetMapDetailResponse setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public GetMapDetailResponse setStoreServiceType(List<String> storeServiceType) {
        this.storeServiceType = storeServiceType;
        return this;
    }

    @Override
    public String toString() {
        // Builds the text from the getters in field declaration order, store fields first and then
        // device fields. Nested objects and lists are printed by their own toString, and unset
        // values print as null.
        return "GetMapDetailResponse(storeId=" + this.getStoreId() + ", storeName=" + this.getStoreName() + ", storeLogo=" + this.getStoreLogo() + ", storeAddress=" + this.getStoreAddress() + ", storeServiceType=" + this.getStoreServiceType() + ", storeAd=" + this.getStoreAd() + ", isGasStore=" + this.getIsGasStore() + ", opening=" + this.getOpening() + ", iotId=" + this.getIotId() + ", iotType=" + this.getIotType() + ", iotName=" + this.getIotName() + ", historySales=" + this.getHistorySales() + ", lowestPrice=" + this.getLowestPrice() + ", iotAddress=" + this.getIotAddress() + ")";
    }
}
