/*
 * Serializable invoice data made of an AppInvoiceType, a title and a taxpayer number string,
 * filled through chained setters.
 */
package com.cytaza.server.packet.user.dto.v2;

import com.cytaza.server.packet.user.constant.AppInvoiceType;

import java.io.Serializable;

public class Invoice implements Serializable {

    /**
     * Null until setType is called.
     */
    private AppInvoiceType type;

    private String title; // 抬头

    /**
     * A String, not a number, so leading zeros and letters in the identifier survive; no format
     * check is made.
     */
    private String taxpayer; // 纳税人识别号

    public String getTaxpayer() {
        return taxpayer;
    }

    public String getTitle() {
        return title;
    }

    public AppInvoiceType getType() {
        return type;
    }

    public Invoice setTaxpayer(String taxpayer) {
        this.taxpayer = taxpayer;
        return this;
    }

    public Invoice setTitle(String title) {
        this.title = title;
        return this;
    }

    public Invoice setType(AppInvoiceType type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "Invoice(" +
            "type=" + getType() +
            ", title=" + getTitle() +
            ", taxpayer=" + getTaxpayer() +
            ")";
    }

}
