/*
 * Carries a user's postal address and contact details between layers as a serializable bean.
 * Setters are written in two styles: the three setters for addDetailAddress, addPhone and
 * addressId return void, and every other setter returns this so calls can be chained. toString
 * prints eight of the eleven fields.
 */
package com.cytaza.server.packet.user.dto;

import com.cytaza.server.packet.user.constant.IF;

import java.io.Serializable;

public class AddressDto implements Serializable, IF {
    /**
     * Stored separately from address, and neither getter combines the two.
     */
    private String addDetailAddress;

    private String addPhone;

    private String address;

    /**
     * Kept apart from id, and this class never copies one field into the other.
     */
    private Long addressId;

    private String city;

    private String district;

    private Long id;

    /**
     * Boxed Integer, so it stays null until set, and an unboxing caller must check for that first.
     */
    private Integer isDefault;

    private String name;

    private String phone;

    private String province;

    public String getAddDetailAddress() {
        return addDetailAddress;
    }

    public String getAddPhone() {
        return addPhone;
    }

    public String getAddress() {
        return address;
    }

    public Long getAddressId() {
        return addressId;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Returns void, unlike setAddress and the other fluent setters, so it cannot sit inside a
     * chain of setter calls.
     */
    public void setAddDetailAddress(String addDetailAddress) {
        this.addDetailAddress = addDetailAddress;
    }

    public void setAddPhone(String addPhone) {
        this.addPhone = addPhone;
    }

    /**
     * Returns this, so a chain such as new AddressDto().setProvince(p).setCity(c).setAddress(a)
     * builds the object in one expression.
     */
    public AddressDto setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * Also returns void, so chains that set addressId need a separate statement.
     */
    public void setAddressId(Long addressId) {
        this.addressId = addressId;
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

    /**
     * Leaves out addDetailAddress, addPhone and addressId, so log lines built from this method do
     * not show those three values.
     */
    public String toString() {
        return "AddressDto(id=" + getId() + ", province=" + getProvince() + ", city=" + getCity() + ", district=" + getDistrict() + ", address=" + getAddress() + ", name=" + getName() + ", phone=" + getPhone() + ", isDefault=" + getIsDefault() + ")";
    }
}
