/*
 * Describes one product return request in a list: its numeric id and display number, its store,
 * its BackStatus, and the product and quantity asked to be returned. Chainable setters returning
 * this fill it and getters read it back. Nothing is derived or validated, so any field that is not
 * set stays null.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.BackStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class ProductBackListDto implements Serializable {
    /**
     * The numeric id and the display string showOrderNum are kept side by side with no link
     * between them. Setting one never updates the other, so both must be filled separately.
     */
    @ApiModelProperty("订单ID")
    private Long productBackOrderId;

    @ApiModelProperty("展示用订单号")
    private String showOrderNum;

    @ApiModelProperty("商号名称")
    private String storeName;

    @ApiModelProperty("商号ID")
    private Long storeId;

    /**
     * backStatus accepts any BackStatus constant. No transition between states is checked here.
     */
    @ApiModelProperty("退货状态")
    private BackStatus backStatus;

    /**
     * productNum is a boxed Integer with no lower bound. Zero, negative or null counts pass
     * through unchanged.
     */
    @ApiModelProperty("申请退货的商品数量")
    private Integer productNum;

    @ApiModelProperty("商品名称")
    private String productName;

    /**
     * productMainPic holds a single String as given; the class does not check its form.
     */
    @ApiModelProperty("商品主图")
    private String productMainPic;

    @ApiModelProperty("商品规格")
    private String productModel;

    /**
     * Returns this so a return item can be built in one chained expression, in any order of
     * fields.
     */
    public ProductBackListDto setBackStatus(BackStatus backStatus) {
        this.backStatus = backStatus;
        return this;
    }

    public ProductBackListDto setProductBackOrderId(Long productBackOrderId) {
        this.productBackOrderId = productBackOrderId;
        return this;
    }

    public ProductBackListDto setProductMainPic(String productMainPic) {
        this.productMainPic = productMainPic;
        return this;
    }

    public ProductBackListDto setProductModel(String productModel) {
        this.productModel = productModel;
        return this;
    }

    public ProductBackListDto setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public ProductBackListDto setProductNum(Integer productNum) {
        this.productNum = productNum;
        return this;
    }

    public ProductBackListDto setShowOrderNum(String showOrderNum) {
        this.showOrderNum = showOrderNum;
        return this;
    }

    public ProductBackListDto setStoreId(Long storeId) {
        this.storeId = storeId;
        return this;
    }

    public ProductBackListDto setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public Long getProductBackOrderId() {
        return productBackOrderId;
    }

    public String getShowOrderNum() {
        return showOrderNum;
    }

    public String getStoreName() {
        return storeName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public BackStatus getBackStatus() {
        return backStatus;
    }

    public Integer getProductNum() {
        return productNum;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductMainPic() {
        return productMainPic;
    }

    public String getProductModel() {
        return productModel;
    }
}
