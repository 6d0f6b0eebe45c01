/*
 * Pairs the two invoice kinds with codes 1 and 2 plus a label; fromVal maps a code back.
 */
package com.velnetro.risense.packet.user.constant;

/**
 *  1个人发票  2公司发票
 * @ClassName: AppInvoiceType 
 */
public enum AppInvoiceType {
	/**
	 * 个人发票
	 */
    PERSONAL(1,"个人发票"),
    
    /**
     * 公司发票
     */
    COMPANY(2,"公司发票");
    
    public Integer val;
    public String desc;
    AppInvoiceType(Integer val ,String desc){
    	this.val = val;
    	this.desc = desc;
    }
    
    public static  AppInvoiceType fromVal(Integer val) {
    	for(AppInvoiceType t: AppInvoiceType.values()) {
    		if (t.val.equals(val)) {
    			return t;
    		}
    	}
    	// Reached for any unmatched code, including null, so callers must check for null.
    	return null;
     }
}
