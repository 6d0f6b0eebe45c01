/*
 * Codes each way an order is paid: -1 for unpaid, 1 to 5 for single channels, and 6 to 8 for a
 * virtual card combined with balance, Alipay or WeChat.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

public enum AppPaymentMethod implements ValEnum {

	/**
	 * 未支付
	 */
	NO_PAY(-1),

	/**
	 * 支付宝支付APP
	 */
	ALIPAY_APP(1),

	/**
	 * 微信支付APP
	 */
	WECHAT_APP(2),

	/**
	 * 余额支付
	 */
	BALANCE(3),

	/**
	 * 支付宝面支付
	 */
	ALIPAY_FACE(4),

	/**
	 * 微信公众号
	 */
	WECHAT_PUB(5),

	/**
	 * 多种方法组合
	 */
	VIRTUAL_CARD_AND_BALANCE(6),//余额+卡

	VIRTUAL_CARD_AND_ALIPAY_APP(7),//支付宝+卡

	VIRTUAL_CARD_AND_WECHAT_APP(8),//微信+卡

	;

	public int val;

	AppPaymentMethod(int val) {
		this.val = val;
	}

	@Override
	public int val() {
		return val;
	}
}
