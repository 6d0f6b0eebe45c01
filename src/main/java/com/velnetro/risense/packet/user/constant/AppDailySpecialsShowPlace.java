/*
 * Maps each placement of the promotional display to a fixed number from 1 to 3, readable from the
 * field or val().
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * APP 推销活动展示位置
 * @ClassName: AppDailySpecialsShowPlace 
 */
public enum AppDailySpecialsShowPlace implements ValEnum {
	
	/**
	 * 左侧
	 */
	LEFT(1),
	
	/**
	 * 上方
	 */
	UP(2),
	
	/**
	 * 下方
	 */
	DOWN(3);
	
	public int val;

	private AppDailySpecialsShowPlace(int val) {
		this.val = val;
	}

	@Override
	public int val() {
		return val;
	}
}
