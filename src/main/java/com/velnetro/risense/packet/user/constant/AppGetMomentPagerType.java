package com.velnetro.risense.packet.user.constant;

/**
 * 获取某人动态的分页方式
 * @ClassName: AppGetMomentPagerType 
 */
public enum AppGetMomentPagerType {
	
	/**
	 * 获取某人动态
	 */
	SOMEONE,
	
	/**
	 * 获取自己的动态
	 */
	MY_INDEX
}
