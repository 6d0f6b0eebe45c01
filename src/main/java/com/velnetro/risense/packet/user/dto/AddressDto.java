/*
 * Holds one delivery address (province, city, district, street address, contact name and phone,
 * plus a default flag) as a serializable object whose fields Swagger documents through the
 * annotations. Values go in through the chained setters and come out through the plain getters.
 * Nothing checks or normalises them, so every field stays null until it is set. The class also
 * implements IF.
 */
package com.velnetro.risense.packet.user.dto;

import com.cytaza.server.packet.user.constant.IF;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class AddressDto implements Serializable, IF {
    
    @ApiModelProperty(value = "收货地址ID")
    private Long id;
    
    @ApiModelProperty(value = "省")
    private String province;
    
    @ApiModelProperty(value = "市")
    private String city;
    
    @ApiModelProperty(value = "区县")
    private String district;
    
    @ApiModelProperty(value = "具体地址")
    private String address;
    
    @ApiModelProperty(value = "联系人")
    private String name;
    
    @ApiModelProperty(value = "联系电话")
    private String phone;
    
    /**
     * Kept as an Integer flag rather than a boolean, so it is null when the caller never set it;
     * the code here gives no meaning to particular values.
     */
    @ApiModelProperty(value = "是否为默认地址")
    private Integer isDefault;
    
    /**
     * Each setter stores its argument and returns this, so a caller can build an address in one
     * expression, such as new AddressDto().setId(1L).setCity(city).setIsDefault(1).
     */
    public AddressDto setAddress(String address) {
        this.address = address;
        return this;
    }
    
    public AddressDto setCity(String city) {
        this.city = city;
        return this;
    }
    
    public AddressDto setDistrict(String district) {
        this.district = district;
        return this;
    }
    
    public AddressDto setId(Long id) {
        this.id = id;
        return this;
    }
    
    public AddressDto setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
        return this;
    }
    
    public AddressDto setName(String name) {
        this.name = name;
        return this;
    }
    
    public AddressDto setPhone(String phone) {
        this.phone = phone;
        return this;
    }
    
    public AddressDto setProvince(String province) {
        this.province = province;
        return this;
    }
    
    public Long getId() {
        return this.id;
    }
    
    public String getProvince() {
        return this.province;
    }
    
    public String getCity() {
        return this.city;
    }
    
    public String getDistrict() {
        return this.district;
    }
    
    public String getAddress() {
        return this.address;
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getPhone() {
        return this.phone;
    }
    
    public Integer getIsDefault() {
        return this.isDefault;
    }
}
