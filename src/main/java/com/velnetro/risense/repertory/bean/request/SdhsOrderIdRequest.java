package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Names one partner fuel order.
 */
@Getter
@Setter
public class SdhsOrderIdRequest {
    private Long orderId;
}
