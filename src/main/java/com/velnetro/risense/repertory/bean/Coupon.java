package com.velnetro.risense.repertory.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A coupon a store offers; isGet is 1 once the user has taken it.
 */
@Getter
@Setter
public class Coupon {
    private Long couponId;
    private String couponName;
    private String description;
    private Integer isGet;

    /**
     * A missing id reads as 0.
     */
    public long getCouponIdSafe() {
        return couponId == null ? 0 : couponId;
    }

    public boolean isGet() {
        return isGet != null && isGet == 1;
    }
}
