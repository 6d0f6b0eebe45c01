/*
 * Holds one list row that pairs a back order (productBackOrderId, showOrderNum and backStatus as
 * text) with its store and a single product's name, picture, model and quantity. Lombok generates
 * getters, chaining setters and toString.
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
public class ProductBackListDto implements Serializable {

    private Long productBackOrderId;

    private String showOrderNum;

    private String storeName;

    private Long storeId;

    private String backStatus;

    private Integer productNum;

    private String productName;

    private String productMainPic;

    private String productModel;
}
