/*
 * Holds the fields of an address request as a mutable bean on top of Request, with a getter for
 * each field. The setters return this, so calls chain. Nothing is validated or derived, and the
 * getters return what was stored.
 */
package com.cytaza.server.packet.user.request.address;

import com.cytaza.server.packet.user.constant.IF;
import com.cytaza.server.packet.user.request.common.Request;

public class SetAddressRequest extends Request implements IF {
    private String address;
    private String city;
    private String district;
    private Long id;
    /**
     * Starts at 0 rather than null, so a request whose setIsDefault is never called reports 0;
     * passing null to setIsDefault still overwrites it with null.
     */
    private Integer isDefault = 0;
    private String name;
    /**
     * Stored as a String, so leading zeros and a plus sign are kept exactly as given.
     */
    private String phone;
    private String province;

    public String getAddress() {
        return this.address;
    }

    public String getCity() {
        return this.city;
    }

    public String getDistrict() {
        return this.district;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getIsDefault() {
        return this.isDefault;
    }

    public String getName() {
        return this.name;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getProvince() {
        return this.province;
    }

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

    @Override
    public String toString() {
        // Prints id first and isDefault last, and includes name and phone as plain text, so any
        // log of this string contains them.
        return "SetAddressRequest(id=" + getId() + ", province=" + getProvince() + ", city=" + getCity() + ", district=" + getDistrict() + ", address=" + getAddress() + ", name=" + getName() + ", phone=" + getPhone() + ", isDefault=" + getIsDefault() + ")";
    }
}
