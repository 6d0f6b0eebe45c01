/*
 * A request body holding one product id, which stays null unless set.
 */
package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Names one product.
 */
@Getter
@Setter
public class ProductIdRequest {
    private Long productId;
}
