package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 跳转方式:
 *  1跳商品详情  2跳门店   3跳url
 * @ClassName: AppRollAdType
 */
public enum AppRollAdType implements ValEnum {


	/**
	 * 跳商品详情
	 */
	GOODS(1),

	/**
	 * 跳门店
	 */
	STORE(2),

	/**
	 *跳url
	 */
	URL(3);


	
	/**
	 * Codes 1 to 3 follow the jump order listed in the class comment.
	 */
	public int val;

	private AppRollAdType(int val) {
		this.val = val;
	}

	@Override
	public int val() {
		return val;
	}
}
