package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Pays an order offline at a store's POS terminal.
 */
@Getter
@Setter
public class OrderOffLinePosPayRequest {
    private Long orderId;
    private String paymentMethod;
    private Long posId;
}
