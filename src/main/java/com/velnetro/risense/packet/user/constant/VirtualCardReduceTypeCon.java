/*
 * Flags whether the virtual card is deducted, 0 for no and 1 for yes; the yes constant is named
 * CAR_WASHER.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 是否要虚拟卡减去  0 不减去 1 减去
 */
public enum VirtualCardReduceTypeCon implements ValEnum{
    
    
    /**
     * 0 不减去
     */
    NONE(0),

    /**
     * 1 减去
     */
    CAR_WASHER(1),

    
    ;
    
    public int val;

    VirtualCardReduceTypeCon(int val) {
	this.val = val;
    }

    @Override
    public int val() {
	return val;
    }
}
