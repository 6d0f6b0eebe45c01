/*
 * Codes each stage of a car-wash order with a label; codes above 0 are paid states, negative codes
 * are paid orders that ended without a wash, and no constant uses 1.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 *  0  未支付
 	2  已付款等待洗车机启动洗车
 	3  已付款开始洗车
 	4  已付款洗车完成
 	5  用户主动终止洗车
 	-1 已付款但用户主动取消  
 	-2 已付款但车辆未进入洗车机超时
 * @ClassName: WasherOrderStatus 
 */
public enum  WasherOrderStatus implements ValEnum {
    /**
     *  0  未支付
     */
    NO_PAY(0,"未支付"),
    //==============================================付款后===================================
    /**
     *  2  已付款等待洗车机启动洗车
     */
    PAYED_NOT_START(2,"已付款未开始"),
    /**
     *  3  已付款开始洗车
     */
    PAYED_WASHING(3,"已付款洗车中"),
    /**
     *  4  已付款洗车完成(订单完成)
     */
    PAYED_FINISH(4,"已付款洗车完成"),
    /**
     * 5  用户主动终止洗车
     */
    USER_STOP_WASH(5,"用户主动终止洗车"),
    
    
    /**
     *  -1 已付款但用户主动取消
     */
    PAYED_USER_CANCEL(-1,"已付款用户主动取消"),
    /**
     * -2  已付款但车辆未进入洗车机超时
     */
    PAYED_CAR_INTO_TIMEOUT(-2,"已付款车辆未进入洗车机超时");
    
    public Integer val;
    public String desc;
    WasherOrderStatus(Integer val ,String desc){
    	this.val = val;
    	this.desc = desc;
    }
	@Override
	public int val() {
		return val;
	}
}
