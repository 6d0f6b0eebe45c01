/*
 * Serializable input for a product review, holding product id, note, image string and score.
 * Lombok gives getters and chained setters, but this class has no generated toString.
 */
package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 商品评价
 **/
@Accessors(chain = true)
@Getter
@Setter
public class NewProductReviewDto implements Serializable {

    /**
     * 商品id
     */
    private Long productId;

    /**
     * 商品评论
     */
    private String note;


    /**
     * The image is a single string.
     */
    private String img;

    /**
     * 评分
     */
    private Integer score;

}
