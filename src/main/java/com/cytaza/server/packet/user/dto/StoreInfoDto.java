/*
 * Holds a store's profile for display: identity, logo and summary, follower and product counts,
 * address and coordinates, star rating, and the warnDistance threshold. Setters are mixed. Some
 * return this for chaining, while setLatitude, setLongitude, setStoreAddress, setStoreId,
 * setStoreStar, setStrCollectCount and setWarnDistance return void, so a chain must end before any
 * of those seven. toString reads the fields directly and quotes the string values.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class StoreInfoDto implements Serializable {

    private Long storeId;
    /**
     * Marked deprecated alongside storeId. The two are stored and set independently, so writing
     * one never changes what the other returns.
     */
    @Deprecated
    private Long id;
    private String storeName;
    private String storeLogo;
    private String summary;
    private Long storeFollowNum;
    private Long productNum;
    private Integer followed;
    private Integer adress;
    /**
     * strCollectCount has package access, unlike the private fields, so classes in this package
     * can read or write it without the accessors.
     */
    String strCollectCount;//收藏人次显示文本
    private String storeAddress;
    private Double longitude;
    private Double latitude;
    private Double storeStar;//门店星级
    private Long warnDistance;//营业中商店距离用户当前位置大于此距离则提示距离过远 单位：米

    public Integer getAdress() {
        return adress;
    }

    public Integer getFollowed() {
        return followed;
    }

    public Long getId() {
        return id;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Long getProductNum() {
        return productNum;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public Long getStoreFollowNum() {
        return storeFollowNum;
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

    public Double getStoreStar() {
        return storeStar;
    }

    public String getStrCollectCount() {
        return strCollectCount;
    }

    public String getSummary() {
        return summary;
    }

    public Long getWarnDistance() {
        return warnDistance;
    }

    public StoreInfoDto setAdress(Integer adress) {
        this.adress = adress;
        return this;
    }

    public StoreInfoDto setFollowed(Integer followed) {
        this.followed = followed;
        return this;
    }

    public StoreInfoDto setId(Long id) {
        this.id = id;
        return this;
    }

    /**
     * Returns void, which breaks a setter chain. Call it as its own statement, for example
     * dto.setStoreName(n).setSummary(s); then dto.setLatitude(lat);
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public StoreInfoDto setProductNum(Long productNum) {
        this.productNum = productNum;
        return this;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public StoreInfoDto setStoreFollowNum(Long storeFollowNum) {
        this.storeFollowNum = storeFollowNum;
        return this;
    }

    /**
     * The storeId setter also returns void, so the identifier is set outside any chain. It does
     * not update the deprecated id.
     */
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public StoreInfoDto setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public StoreInfoDto setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public void setStoreStar(Double storeStar) {
        this.storeStar = storeStar;
    }

    public void setStrCollectCount(String strCollectCount) {
        this.strCollectCount = strCollectCount;
    }

    public StoreInfoDto setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public void setWarnDistance(Long warnDistance) {
        this.warnDistance = warnDistance;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so a subclass overriding a
        // getter does not change this output.
        return "StoreInfoDto{" +
                "storeId=" + storeId +
                ", id=" + id +
                ", storeName='" + storeName + '\'' +
                ", storeLogo='" + storeLogo + '\'' +
                ", summary='" + summary + '\'' +
                ", storeFollowNum=" + storeFollowNum +
                ", productNum=" + productNum +
                ", followed=" + followed +
                ", adress=" + adress +
                ", strCollectCount='" + strCollectCount + '\'' +
                ", storeAddress='" + storeAddress + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", warnDistance=" + warnDistance +
                '}';
    }
}
