/*
 * Serializable holder of an Integer and two Strings, set through chained setters and read through
 * getters.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class FuelRecommendGroupDto implements Serializable {

  private Integer sortLevel;

  private String groupName;

  /**
   * Held as one String rather than a collection. Nothing here splits or validates it.
   */
  private String productIds;

  public String getGroupName() {
    return groupName;
  }

  public String getProductIds() {
    return productIds;
  }

  public Integer getSortLevel() {
    return sortLevel;
  }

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

  @Override
  public String toString() {
    // Prints groupName, productIds and then sortLevel, which is not the declaration order. Unset
    // values show as null.
    return "FuelRecommendGroupDto(groupName=" + getGroupName() + ", productIds=" + getProductIds()
        + ", sortLevel=" + getSortLevel() + ")";
  }
}
