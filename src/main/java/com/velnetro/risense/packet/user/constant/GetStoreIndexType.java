/*
 * Selects how much store home-page data to fetch: 1 for everything, 2 for products only, 3 for
 * virtual goods only.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 获得门店首页时,获得信息的类型
 * @ClassName: GetStoreIndexType 
 */
public enum GetStoreIndexType implements ValEnum {
	
	/**
	 * 获得首页中首页,商品,虚拟商品所有数据
	 */
	GET_ALL(1),
	
	/**
	 * 只获得首页,商品信息
	 */
	GET_PRODUCT(2),
	
	/**
	 * 只获得首页,虚拟货品信息
	 */
	GET_VIRTUAL(3);

	public int val;
	private GetStoreIndexType(int val) {
		this.val = val;
	}

	@Override
	public int val() {
		return val;
	}
}
