/*
 * Serializable delivery contact made of three strings and set by chained setters; none is checked
 * for format or emptiness, so an empty or null value passes straight through to toString.
 */
package com.cytaza.server.packet.user.dto.v2;

import java.io.Serializable;

public class Consignee implements Serializable {

    private String name; // 姓名

    private String phone; // 电话

    private String address; // 地址

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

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

    @Override
    public String toString() {
        // Prints name, phone and address in full, so any log line built from it carries the
        // contact details.
        return "Consignee(" +
            "name=" + getName() +
            ", phone=" + getPhone() +
            ", address=" + getAddress() +
            ")";
    }

}
