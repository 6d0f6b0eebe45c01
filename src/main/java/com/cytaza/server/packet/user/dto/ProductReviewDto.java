/*
 * Holds one product review: the reviewer's uid, avatar and nickname, an integer score, note text,
 * an img string, createTime as a String, and the product model. Lombok generates accessors and
 * toString.
 */
package com.cytaza.server.packet.user.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class ProductReviewDto implements Serializable {

    private Long productId;

    private Long uid;

    private String avatar;

    private String nickName;

    private Integer score;

    private String note;

    private String img;

    private String createTime;

    private String productModel;
}
