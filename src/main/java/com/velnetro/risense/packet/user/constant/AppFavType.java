/*
 * Gives each favourite kind a number from 1 to 3; val() returns the same stored number.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

public enum AppFavType implements ValEnum {
	/**
	 * 门店文章
	 */
	STORE_ARTICLE(1),

	/**
	 * 收藏店铺
	 */
	FAV_STORE(2),

	/**
	 * 收藏商品
	 */
	FAV_PRODUCT(3),

	;

	public int val;

	private AppFavType(int val) {
		this.val = val;
	}

	@Override
	public int val() {
		return val;
	}

}
