/*
 * Numbers the app release channels from 0 for DEBUG up to 3 for RELEASE, exposed through val().
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

public enum AppChannel implements ValEnum {

	/**
	 * 内测
	 */
	DEBUG(0),

	/**
	 * alpha版本
	 */
	ALPHA(1),

	/**
	 * beta版本
	 */
	BETA(2),

	/**
	 * 正式版本
	 */
	RELEASE(3),

	;

	public int val;

	private AppChannel(int val) {
		this.val = val;
	}

	@Override
	public int val() {
		return val;
	}
}
