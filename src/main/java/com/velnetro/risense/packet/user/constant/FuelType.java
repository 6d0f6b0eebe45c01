/*
 * Lists petrol and diesel grades with sequential codes 1 to 10 and a display label; val() returns
 * the code.
 */
package com.velnetro.risense.packet.user.constant;

import com.velnetro.ValEnum;

/**
 * 油品类型
 * @ClassName: FuelType 
 */
public enum FuelType implements ValEnum {
    /**
     * 89号汽油
     */
    PETROL89(1,"89号汽油"),
    /**
     * 92号汽油
     */
    PETROL92(2,"92号汽油"),
    /**
     * 95号汽油
     */
    PETROL95(3,"95号汽油"),
    /**
     * 98号汽油
     */
    PETROL98(4,"98号汽油"),
    
    /**
     * 5号柴油
     */
    DIESEL5(5,"5号柴油"),
    
    /**
     * 0号柴油
     */
    DIESEL0(6,"0号柴油"),
    
    /**
     * -10号柴油
     */
    DIESEL_10(7,"-10号柴油"),
    
    /**
     * -20号柴油
     */
    DIESEL_20(8,"-20号柴油"),
    
    /**
     * -35号柴油
     */
    DIESEL_35(9,"-35号柴油"),
    
    /**
     * -50号柴油
     */
    DIESEL_50(10,"-50号柴油");
    
    /**
     * The code is a list position, not the grade: PETROL92 has val 2 and DIESEL_10, the minus-10
     * diesel, has val 7.
     */
    public int val;
    public String desc;

    FuelType(int val, String desc){
    	this.val = val;
    	this.desc = desc;
    	
    }

    @Override
    public int val() {
        return val;
    }
}
