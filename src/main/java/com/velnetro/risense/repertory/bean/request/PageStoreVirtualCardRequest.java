package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks for a page of a store's coupons.
 */
@Getter
@Setter
public class PageStoreVirtualCardRequest {
    private Integer page;
    private Integer size;
    private Long storeId;
}
