/*
 * Holds one product line of an order: the line id, product and productInfo ids, name, main
 * picture, model and quantity. Lombok supplies getters, chaining setters and toString.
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
public class OrderNoCommentItemDto implements Serializable{

    private Long id;

    private Long productId;

    private Long productInfoId;

    private String productName;

    private String productMainPic;

    private String productModel;

    private Integer productNum;

}
