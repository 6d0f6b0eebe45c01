/*
 * A named group of recommended products with an ordering key; the product ids travel as one string
 * rather than a list, and toString prints all three fields.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class FuelRecommendGroupDto implements Serializable {

    @ApiModelProperty("组名")
    private String groupName;
    /**
     * Parsing this string into ids is left to the reader; the class stores and returns it
     * untouched.
     */
    @ApiModelProperty("组内商品ID 大括号装载")
    private String productIds;
    /**
     * A nullable Integer; no comparison is defined here, so whoever sorts the groups must decide
     * how nulls rank.
     */
    @ApiModelProperty("排序")
    private Integer sortLevel;

    public FuelRecommendGroupDto setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public FuelRecommendGroupDto setProductIds(String productIds) {
        this.productIds = productIds;
        return this;
    }

    public FuelRecommendGroupDto setSortLevel(Integer sortLevel) {
        this.sortLevel = sortLevel;
        return this;
    }

    public FuelRecommendGroupDto() {
    }

    @Override
    public String toString() {
        return "FuelRecommendGroupDto(groupName=" + getGroupName() + ", productIds=" + getProductIds() + ", sortLevel=" + getSortLevel() + ")";
    }

    public String getGroupName() {
        return groupName;
    }

    public String getProductIds() {
        return productIds;
    }

    public Integer getSortLevel() {
        return sortLevel;
    }
}
