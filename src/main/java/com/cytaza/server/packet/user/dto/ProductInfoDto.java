/*
 * Holds a product's detail fields: name, pictures, prices, sales, freight, origin, parameters,
 * store, stock and flags. Lombok generates getters, chaining setters and toString.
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
public class ProductInfoDto implements Serializable {

    private Long productId;

    private String productName;

    private String productPics;

    private String productMainPic;

    private Long price;

    private Long discountPrice;

    private Integer historySales;

    private Long freight;

    private String origin;

    private String parameter;

    private Long storeId;

    private Integer stock;

    private Integer isVirtual;

    private Long addPoint;

    /**
     * Left out of the generated toString, so logged output of this object omits isCross.
     */
    @ToString.Exclude
    private Integer isCross;

    /**
     * Lombok does not generate a setter that already exists, so this void version takes its place
     * and, unlike the other setters, cannot be chained.
     */
    public void setIsCross(Integer isCross) {
        this.isCross = isCross;
    }
}
