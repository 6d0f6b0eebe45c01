/*
 * Gathers what a product detail page shows into one response: the product itself, its group
 * entries, whether it has been favourited, one review and the review count, the store's details
 * and a list of recommendations from the same store. Each setter returns this, so a caller can
 * fill any subset of fields in one chain, and fields left unset stay null. Getters return the
 * stored objects directly.
 */
package com.velnetro.risense.packet.user.response.product;

import com.cytaza.server.packet.user.dto.ProductGroupProductDto;
import com.cytaza.server.packet.user.dto.ProductInfoDto;
import com.cytaza.server.packet.user.dto.ProductReviewDto;
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.dto.StoreRecommendDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class GetProductShowPageInfoResponse extends Response {

    @ApiModelProperty("商品组信息")
    private List<ProductGroupProductDto> groupInfoList;
    @ApiModelProperty("该商品是否收藏过")
    private Integer hasFav;
    @ApiModelProperty("商品信息")
    private ProductInfoDto productInfo;
    @ApiModelProperty("评价信息")
    private ProductReviewDto productReviewDto;
    /**
     * Kept apart from productReviewDto, which holds a single review, so the count can be larger
     * than one.
     */
    @ApiModelProperty("评价数量")
    private Long reviewNum;
    @ApiModelProperty("商号信息")
    private StoreInfoDto storeInfo;
    @ApiModelProperty("同店推荐")
    private List<StoreRecommendDto> storeRecommendList;

    /**
     * Setters may be called in any order; none reads or depends on another field.
     */
    public GetProductShowPageInfoResponse setGroupInfoList(List<ProductGroupProductDto> groupInfoList) {
        this.groupInfoList = groupInfoList;
        return this;
    }

    public GetProductShowPageInfoResponse setHasFav(Integer hasFav) {
        this.hasFav = hasFav;
        return this;
    }

    public GetProductShowPageInfoResponse setProductInfo(ProductInfoDto productInfo) {
        this.productInfo = productInfo;
        return this;
    }

    public GetProductShowPageInfoResponse setProductReviewDto(ProductReviewDto productReviewDto) {
        this.productReviewDto = productReviewDto;
        return this;
    }

    public GetProductShowPageInfoResponse setReviewNum(Long reviewNum) {
        this.reviewNum = reviewNum;
        return this;
    }

    public GetProductShowPageInfoResponse setStoreInfo(StoreInfoDto storeInfo) {
        this.storeInfo = storeInfo;
        return this;
    }

    public GetProductShowPageInfoResponse setStoreRecommendList(List<StoreRecommendDto> storeRecommendList) {
        this.storeRecommendList = storeRecommendList;
        return this;
    }

    /**
     * Getters appear in a different order from the fields, but each returns only its own field.
     */
    public ProductInfoDto getProductInfo() {
        return productInfo;
    }

    public StoreInfoDto getStoreInfo() {
        return storeInfo;
    }

    public ProductReviewDto getProductReviewDto() {
        return productReviewDto;
    }

    public Long getReviewNum() {
        return reviewNum;
    }

    public List<ProductGroupProductDto> getGroupInfoList() {
        return groupInfoList;
    }

    public List<StoreRecommendDto> getStoreRecommendList() {
        return storeRecommendList;
    }

    public Integer getHasFav() {
        return hasFav;
    }
}
