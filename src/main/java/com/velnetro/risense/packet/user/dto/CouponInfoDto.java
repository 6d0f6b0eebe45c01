/*
 * Declares a coupon info type with no fields or methods of its own.
 */
package com.velnetro.risense.packet.user.dto;

public class CouponInfoDto {
}
