/*
 * Carries a user's new product review: a score, a text note, image URLs and the reviewed product's
 * ID.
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
public class NewProductReviewDto implements Serializable {

    /**
     * The 1-3 range is only documented; nothing in this class rejects 0 or 4.
     */
    @ApiModelProperty("评分 1-3")
    private Integer score;
    @ApiModelProperty("评价内容")
    private String note;
    /**
     * Several images share one string, e.g. "a.jpg,b.jpg", which readers split on commas.
     */
    @ApiModelProperty("逗号分隔的图片url")
    private String img;
    @ApiModelProperty("商品ID")
    private Long productId;


}
