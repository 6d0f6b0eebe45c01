/*
 * Summarizes a store article attached to a moment: article ID, title, cover image, and the owning
 * store's ID and name. Lombok supplies getters and setters, and each setter returns the object for
 * chaining.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serializable;

@ApiModel
@Accessors(chain = true)
@Getter
@Setter
public class MomentArticleDto implements Serializable {
    @ApiModelProperty("文章ID")
    private Long articleId;
    @ApiModelProperty("标题")
    private String title;
    @ApiModelProperty("封面")
    private String cover;
    @ApiModelProperty("商号ID")
    private Long storeId;
    @ApiModelProperty("商号名称")
    private String storeName;
}
