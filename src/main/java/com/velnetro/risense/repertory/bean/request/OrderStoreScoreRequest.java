package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * A user's score and review of a store for one order.
 */
@Getter
@Setter
public class OrderStoreScoreRequest {
    private Long orderId;
    private Integer score;
    private String text;
}
