/*
 * Names a group of recommended products, the products it covers and its sort level;
 * GetFuelPageResponse holds these in recommendGroup.
 */
package com.cytaza.server.packet.user.response.v2.fuel;

import java.io.Serializable;

/**
 * 推荐商品分组的Dto
 */
public class RecommendGroupDto implements Serializable {

    /**
     * 商品分组名称
     */
    private String groupName;

    /**
     * 商品分组ids
     */
    private String productIds;

    /**
     * 排序等级
     */
    private Integer sortLevel;

    public String getGroupName() {
        return this.groupName;
    }

    /**
     * The product ids are held as one String, not a list; this class does no parsing or format
     * check on it.
     */
    public String getProductIds() {
        return this.productIds;
    }

    /**
     * Boxed Integer that is null when unset; this class does no sorting with it.
     */
    public Integer getSortLevel() {
        return this.sortLevel;
    }

    public RecommendGroupDto setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public RecommendGroupDto setProductIds(String productIds) {
        this.productIds = productIds;
        return this;
    }

    public RecommendGroupDto setSortLevel(Integer sortLevel) {
        this.sortLevel = sortLevel;
        return this;
    }

    @Override
    public String toString() {
        return "RecommendGroupDto(groupName=" + this.getGroupName() + ", productIds=" + this.getProductIds() + ", sortLevel=" + this.getSortLevel() + ")";
    }

}
