package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Asks for the payment of a partner fuel order by one method.
 */
@Getter
@Setter
public class SdhsGetPayRequest {
    private Long orderId;
    private String paymentMethod;
}
