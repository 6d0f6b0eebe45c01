/*
 * Invoice kinds, each with a numeric code from 0 to 3 and a text label in desc.
 */
package com.cytaza.server.packet.user.constant;

public enum AppInvoiceType {
    /**
     * 无发票
     */
    NONE(0, "无发票"),
    /**
     * 个人发票
     */
    PERSONAL(1, "个人发票"),
    /**
     * 公司发票
     */
    COMPANY(2, "公司发票"),
    /**
     * 增值税发票
     */
    VAT(3, "增值税发票"),
    ;

    public Integer val;

    public String desc;

    AppInvoiceType(Integer val, String desc) {
        this.val = val;
        this.desc = desc;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose val equals the
     * argument, e.g. fromVal(2) gives COMPANY; an unknown number or null gives null, since
     * Integer.equals(null) is false.
     */
    public static AppInvoiceType fromVal(Integer integer) {
        for (AppInvoiceType value : values()) {
            if (value.val.equals(integer)) {
                return value;
            }
        }
        return null;
    }
}
