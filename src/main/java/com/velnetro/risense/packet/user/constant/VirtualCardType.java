/*
 * Names virtual card kinds, a multi-use times card as 1 and a single-use card shown as a service
 * as 2; val() unboxes the Integer code.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 *  虚拟卡的类型
 * @ClassName: VirtualCardType 
 */
public enum VirtualCardType implements ValEnum  {

	/**
	 * 次卡
	 */
    TIMES_CARD(1,"次卡"),
    
    /**
     * 服务 就是一次的次卡  前端表现为服务
     */
    SERVICE_CARD(2,"服务 就是一次的次卡 前端表现为服务");
    
    public Integer val;
    public String desc;
    VirtualCardType(Integer val ,String desc){
    	this.val = val;
    	this.desc = desc;
    }
	
    @Override
    public int val() {
	return val;
    }
}
