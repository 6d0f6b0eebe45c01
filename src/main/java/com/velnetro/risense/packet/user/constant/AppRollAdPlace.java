/*
 * Numbers the two rolling-banner positions, 1 for the home page top and 2 for the store page top.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * APP 滚动广告展示位置
 * @ClassName: AppRollAdPlace 
 */
public enum AppRollAdPlace implements ValEnum {
	
	/**
	 * 首页顶部滚动广告
	 */
	INDEX_TOP_ROLL(1),
	
	/**
	 * 门店页顶部滚动广告
	 */
	STORE_TOP_ROLL(2),

	;
	public int val;

	private AppRollAdPlace(int val) {
		this.val = val;
	}

	@Override
	public int val() {
		return val;
	}
}
