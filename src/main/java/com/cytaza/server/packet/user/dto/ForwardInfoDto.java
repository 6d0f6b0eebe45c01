/*
 * Serializable holder of two Longs and three Strings, filled through chained setters and read
 * through getters. Nothing checks one value against another.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class ForwardInfoDto implements Serializable {

  private Long id;

  private Long uid;

  private String userNickName;

  private String userAvatar;

  private String text;

  public Long getId() {
    return id;
  }

  public String getText() {
    return text;
  }

  public Long getUid() {
    return uid;
  }

  public String getUserAvatar() {
    return userAvatar;
  }

  public String getUserNickName() {
    return userNickName;
  }

  /**
   * Setters return this so that several can be chained. Each overwrites the previous value, null
   * included.
   */
  public ForwardInfoDto setId(Long id) {
    this.id = id;
    return this;
  }

  public ForwardInfoDto setText(String text) {
    this.text = text;
    return this;
  }

  public ForwardInfoDto setUid(Long uid) {
    this.uid = uid;
    return this;
  }

  public ForwardInfoDto setUserAvatar(String userAvatar) {
    this.userAvatar = userAvatar;
    return this;
  }

  public ForwardInfoDto setUserNickName(String userNickName) {
    this.userNickName = userNickName;
    return this;
  }

  @Override
  public String toString() {
    // Every field appears in declaration order, and unset ones show as null.
    return "ForwardInfoDto(id=" + getId() + ", uid=" + getUid() + ", userNickName="
        + getUserNickName() + ", userAvatar=" + getUserAvatar() + ", text=" + getText() + ")";
  }
}
