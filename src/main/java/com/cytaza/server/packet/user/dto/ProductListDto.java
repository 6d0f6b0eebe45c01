/*
 * Holds one product row for a listing: prices, the onShow flag, freight, addPoint, historySales,
 * and counts of all reviews and of good reviews. Lombok generates getters, chaining setters and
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
public class ProductListDto implements Serializable {

    private Long productId;

    private String productName;

    private String productMainPic;

    private Long price;

    private Long discountPrice;

    private String productModel;

    private Integer onShow;

    private Long freight;

    private Long addPoint;

    private Integer historySales;

    private Long allReviewNum;

    private Long goodReviewNum;
}
