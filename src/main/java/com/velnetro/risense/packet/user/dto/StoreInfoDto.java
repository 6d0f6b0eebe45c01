/*
 * Presents a store's profile: ID, name, logo, summary, follower count and product count, plus
 * whether the viewing user follows it. Setters return the object so a profile can be assembled in
 * one chain.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class StoreInfoDto implements Serializable {
    @ApiModelProperty("商号ID")
    private Long id;

    @ApiModelProperty("商号名称")
    private String storeName;

    @ApiModelProperty("商号logo")
    private String storeLogo;

    @ApiModelProperty("商号简介")
    private String summary;

    /**
     * Follower and product counts are Longs filled in by the caller; nothing here keeps them in
     * step with the store's data.
     */
    @ApiModelProperty("商号关注人数")
    private Long storeFollowNum;

    @ApiModelProperty("商号商品总数")
    private Long productNum;

    /**
     * Labeled as whether the store is followed; an Integer flag rather than a boolean, so null is
     * possible and the class fixes no meaning for particular values.
     */
    @ApiModelProperty("是否关注了该商号")
    private Integer followed;

    /**
     * Setters are listed in a different order from the fields; call order has no effect, since
     * each setter writes only its own field.
     */
    public StoreInfoDto setFollowed(Integer followed) {
        this.followed = followed;
        return this;
    }

    public StoreInfoDto setId(Long id) {
        this.id = id;
        return this;
    }

    public StoreInfoDto setProductNum(Long productNum) {
        this.productNum = productNum;
        return this;
    }

    public StoreInfoDto setStoreFollowNum(Long storeFollowNum) {
        this.storeFollowNum = storeFollowNum;
        return this;
    }

    public StoreInfoDto setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public StoreInfoDto setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public StoreInfoDto setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public Long getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getSummary() {
        return summary;
    }

    public Long getStoreFollowNum() {
        return storeFollowNum;
    }

    public Long getProductNum() {
        return productNum;
    }

    public Integer getFollowed() {
        return followed;
    }
}
