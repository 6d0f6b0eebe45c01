/*
 * Tells whether a gift transfers a whole card, code 1, or a number of uses, code 2, each with a
 * label in desc.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 1赠送卡
 * 2赠送次数
 */
public enum CardGiftType implements ValEnum {
    
    /**
	 * 1赠送卡
	 */
    GIFT_CARD(1,"赠送卡"),
    
    /**
     * 2赠送次数
     */
    GIFT_TIMES(2,"赠送次数");
    
    public int val;
    
    public String desc;
    
    CardGiftType(int val , String desc){
    	this.val = val;
    	this.desc = desc;
    }

    @Override
    public int val() {
        return val;
    }

}
