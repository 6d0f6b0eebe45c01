/*
 * Tracks a card gift from pending through accepted, refused or withdrawn, with codes 1 to 4 and a
 * label.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 1 用户赠送待接收
 * 2 已接受
 * 3 被拒绝
 * 4 接收前被撤回
 */
public enum CardGiftStatus implements ValEnum {
    
    /**
	 * 1 用户赠送待接收
	 */
    WAIT_RECEPTION(1,"用户赠出待接收"),
    
    /**
     * 2 已接受
     */
    HAS_RECEPTION(2,"已接受"),
    
    /**
     * 3 被拒绝
     */
    REFUSED(3,"被拒绝"),
    
    /**
     * 4 接收前被撤回
     */
    CANCELED(4,"接收前被撤回");
    
    public int val;
    
    /**
     * Holds the label; it is separate from Enum.name(), which still returns the constant
     * identifier.
     */
    public String name;
    
    CardGiftStatus(int val , String name){
    	this.val = val;
    	this.name = name;
    }
    

    @Override
    public int val() {
        return val;
    }

}
