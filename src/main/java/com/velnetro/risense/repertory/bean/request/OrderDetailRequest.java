package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Names a third-party order and its type.
 */
@Getter
@Setter
public class OrderDetailRequest {
    private String orderId;
    private String orderType;
}
