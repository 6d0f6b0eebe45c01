/*
 * Serializable holder of three nullable Strings, set through chained setters and returned
 * unchanged by getters. No format check is applied to any of them.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class Consignee implements Serializable {

  private String name;

  private String phone;

  private String address;

  public String getAddress() {
    return address;
  }

  public String getName() {
    return name;
  }

  public String getPhone() {
    return phone;
  }

  /**
   * Returns this, so the three setters can be chained in one expression.
   */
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
    return "Consignee(name=" + getName() + ", phone=" + getPhone() + ", address=" + getAddress()
        + ")";
  }
}
