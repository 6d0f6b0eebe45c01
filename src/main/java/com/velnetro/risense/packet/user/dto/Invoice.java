/*
 * Invoice details: invoice type, title, content and taxpayer identification number. Setters return
 * the instance so they can chain, and toString prints all four fields through their getters.
 */
package com.velnetro.risense.packet.user.dto;

import com.cytaza.server.packet.user.constant.AppInvoiceType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class Invoice implements Serializable {

    /**
     * Nothing in this class requires a taxpayer number or any other field for a particular invoice
     * type.
     */
    @ApiModelProperty("发票类型")
    private AppInvoiceType type;
    @ApiModelProperty("发票抬头")
    private String title;
    @ApiModelProperty("发票内容")
    private String content;
    /**
     * Held as a String, so leading zeros and letters are preserved; no format check happens here,
     * so an empty or null value passes through as given.
     */
    @ApiModelProperty("纳税人识别号")
    private String taxpayer;

    public Invoice setType(AppInvoiceType type) {
        this.type = type;
        return this;
    }

    public Invoice setTitle(String title) {
        this.title = title;
        return this;
    }

    public Invoice setContent(String content) {
        this.content = content;
        return this;
    }

    public Invoice setTaxpayer(String taxpayer) {
        this.taxpayer = taxpayer;
        return this;
    }

    public Invoice() {
    }

    @Override
    public String toString() {
        return "Invoice(type=" + getType() + ", title=" + getTitle() + ", content=" + getContent() + ", taxpayer=" + getTaxpayer() + ")";
    }

    public AppInvoiceType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTaxpayer() {
        return taxpayer;
    }
}
