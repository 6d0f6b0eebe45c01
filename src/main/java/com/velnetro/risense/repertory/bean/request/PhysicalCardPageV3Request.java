package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks for a page of the user's physical cards, filtered.
 */
@Getter
@Setter
public class PhysicalCardPageV3Request {
    private String filter;
    private Integer page;
    private Integer size;
}
