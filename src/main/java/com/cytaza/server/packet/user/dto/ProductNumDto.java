/*
 * Pairs a product id with a quantity. Lombok supplies getters, setters that return this, and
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
public class ProductNumDto implements Serializable {

    private Long productId;

    private Integer productNum;
}
