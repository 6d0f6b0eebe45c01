/*
 * Holds a consignee's name, mobile number and address as a serializable value with chained setters
 * and plain getters.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class Consignee implements Serializable {

    @ApiModelProperty(value = "收货人姓名")
    private String name;

    @ApiModelProperty(value = "收货人手机")
    private String phone;

    @ApiModelProperty(value = "收货人地址")
    private String address;

    public Consignee setAddress(String address) {
        this.address = address;
        return this;
    }

    public Consignee setName(String name) {
        this.name = name;
        return this;
    }

    public Consignee setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * Builds the text through the getters in name, phone, address order, and an unset field prints
     * as the word null; a fresh object gives Consignee(name=null, phone=null, address=null).
     */
    @Override
    public String toString() {
        return "Consignee(name=" + this.getName() + ", phone=" + this.getPhone() + ", address=" + this.getAddress() + ")";
    }

    public String getName() {
        return this.name;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getAddress() {
        return this.address;
    }
}
