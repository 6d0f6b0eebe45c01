/*
 * A database row of browse history, stored through the BaseEntity and @Table layer, with plain
 * accessors and no logic. The product is referenced by both proid and productId, which are
 * separate columns, so code that writes a record sets each one on its own.
 */
package com.velnetro.risense.repertory.db;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

/**
 * A product the user looked at (browse history); type 0 is a product row, 1 a date header.
 */
@Table(name = "BrowserRecord")
public class BrowserRecord extends BaseEntity {
    /**
     * The id columns and price are boxed and read null until set, unlike type and time.
     */
    private Long userid;
    private Long proid;
    private Long productId;
    private String name;
    private String img;
    private Double price;
    private String modle;
    /**
     * A primitive int defaults to 0, so a record whose type is never set reads as a product row.
     */
    private int type;
    /**
     * A primitive long that reads 0 until set, so sorting by it puts unset rows first in ascending
     * order.
     */
    private long time;
    private String datename;

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public Long getProid() {
        return proid;
    }

    public void setProid(Long proid) {
        this.proid = proid;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getModle() {
        return modle;
    }

    public void setModle(String modle) {
        this.modle = modle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDatename() {
        return datename;
    }

    public void setDatename(String datename) {
        this.datename = datename;
    }

}
