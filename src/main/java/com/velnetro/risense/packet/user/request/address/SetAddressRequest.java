/*
 * Carries what a client sends to create or edit a delivery address: region parts, street line,
 * contact name and phone, and a default flag. It extends Request and also implements IF. Values
 * are written through chained setters that return this and read back unchanged through getters. No
 * field is validated or defaulted here.
 */
package com.velnetro.risense.packet.user.request.address;

import com.cytaza.server.packet.user.constant.IF;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class SetAddressRequest extends Request implements IF {

    @ApiModelProperty("收货地址ID，如果新建则此项留空")
    private Long id;
    @ApiModelProperty("省")
    private String province;
    @ApiModelProperty("市")
    private String city;
    @ApiModelProperty("区县")
    private String district;
    @ApiModelProperty("具体地址")
    private String address;
    @ApiModelProperty("联系人")
    private String name;
    @ApiModelProperty("联系电话")
    private String phone;
    /**
     * isDefault is an Integer flag, not a Boolean, so null, 0 and any other number all stay
     * distinct values for whatever reads it. The class applies no mapping.
     */
    @ApiModelProperty("是否为默认地址")
    private Integer isDefault;

    public SetAddressRequest setAddress(String address) {
        this.address = address;
        return this;
    }

    public SetAddressRequest setCity(String city) {
        this.city = city;
        return this;
    }

    public SetAddressRequest setDistrict(String district) {
        this.district = district;
        return this;
    }

    /**
     * A null id is accepted, and setId(null) clears an id that was set earlier on the same object.
     */
    public SetAddressRequest setId(Long id) {
        this.id = id;
        return this;
    }

    public SetAddressRequest setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
        return this;
    }

    public SetAddressRequest setName(String name) {
        this.name = name;
        return this;
    }

    public SetAddressRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SetAddressRequest setProvince(String province) {
        this.province = province;
        return this;
    }

    public Long getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getIsDefault() {
        return isDefault;
    }
}
