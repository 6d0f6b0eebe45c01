/*
 * Response payload for a store's home view, holding the store's id, name, logo and summary plus
 * four Integer flags. Every field has a setter that assigns it and returns this, so the response
 * can be built in one chained expression. The getters hand back the stored values unchanged.
 * Nothing is validated or derived, and any field not set stays null.
 */
package com.velnetro.risense.packet.user.response.store;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class StoreIndexResponse extends Response {

    /**
     * The store id is a Long here, while the article info response uses an Integer for its store
     * id.
     */
    @ApiModelProperty("商号ID")
    private Long id;

    @ApiModelProperty("商号名称")
    private String storeName;

    @ApiModelProperty("商号logo")
    private String storeLogo;

    @ApiModelProperty("商号简介")
    private String summary;

    /**
     * The four flags are Integer rather than boolean, so each can also be null, meaning the value
     * was never supplied. Callers should check for null before unboxing them.
     */
    @ApiModelProperty("是否关注了该商号")
    private Integer followed;

    @ApiModelProperty("是否开通加油业务")
    private Integer enableFuelService;

    @ApiModelProperty("是否开通过会员卡")
    private Integer hasCard;

    @ApiModelProperty("是否有洗车机")
    private Integer hasWasher;

    /**
     * The setters are independent of each other, so the order they are called in does not matter.
     */
    public StoreIndexResponse setEnableFuelService(Integer enableFuelService) {
        this.enableFuelService = enableFuelService;
        return this;
    }

    public StoreIndexResponse setFollowed(Integer followed) {
        this.followed = followed;
        return this;
    }

    public StoreIndexResponse setHasCard(Integer hasCard) {
        this.hasCard = hasCard;
        return this;
    }

    public StoreIndexResponse setHasWasher(Integer hasWasher) {
        this.hasWasher = hasWasher;
        return this;
    }

    public StoreIndexResponse setId(Long id) {
        this.id = id;
        return this;
    }

    public StoreIndexResponse setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
        return this;
    }

    public StoreIndexResponse setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public StoreIndexResponse setSummary(String summary) {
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

    public Integer getFollowed() {
        return followed;
    }

    public Integer getEnableFuelService() {
        return enableFuelService;
    }

    public Integer getHasCard() {
        return hasCard;
    }

    public Integer getHasWasher() {
        return hasWasher;
    }
}
