/*
 * A request body holding one coupon id, which stays null unless set.
 */
package com.velnetro.risense.repertory.bean.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Names one coupon.
 */
@Getter
@Setter
public class CouponIdRequest {
    private Long couponId;
}
