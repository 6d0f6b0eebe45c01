/*
 * Types stores with a code and label; CAR_WASHER and FUEL both carry -1, while the other kinds use
 * 1 to 3.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 门店的类型定义
 */
public enum StoreType implements ValEnum {
	CAR_WASHER(-1,"洗车机"),
	
	FUEL(-1,"加油商号"),
	
	STORE_WASH(1,"门店洗车"),

	SSSS(2,"4S店"),

	AUTO_REPAIR(3,"汽修厂"),


	;

	public int val;
	public String desc;

	StoreType(int val,String desc){
		this.val = val;
		this.desc = desc;
	}

	@Override
	public int val() {
		return val;
	}
}
