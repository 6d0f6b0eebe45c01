/*
 * Serializable holder of six nullable values: a Long userId, an Integer friendConfirmation and
 * four Strings. They are set through chained setters and returned unchanged by getters. No value
 * is checked or derived.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class FriendInfoDto implements Serializable {

  private Long userId;

  private String nickName;

  private String avatar;

  private String phone;

  /**
   * A boxed Integer with no range restriction here. Any int or null is stored as given.
   */
  private Integer friendConfirmation;

  private String remark;

  public String getAvatar() {
    return avatar;
  }

  public Integer getFriendConfirmation() {
    return friendConfirmation;
  }

  public String getNickName() {
    return nickName;
  }

  public String getPhone() {
    return phone;
  }

  public String getRemark() {
    return remark;
  }

  public Long getUserId() {
    return userId;
  }

  public FriendInfoDto setAvatar(String avatar) {
    this.avatar = avatar;
    return this;
  }

  public FriendInfoDto setFriendConfirmation(Integer friendConfirmation) {
    this.friendConfirmation = friendConfirmation;
    return this;
  }

  public FriendInfoDto setNickName(String nickName) {
    this.nickName = nickName;
    return this;
  }

  public FriendInfoDto setPhone(String phone) {
    this.phone = phone;
    return this;
  }

  public FriendInfoDto setRemark(String remark) {
    this.remark = remark;
    return this;
  }

  /**
   * All setters return this, so construction can be chained, e.g. new
   * FriendInfoDto().setUserId(9L).setRemark("x").
   */
  public FriendInfoDto setUserId(Long userId) {
    this.userId = userId;
    return this;
  }

  @Override
  public String toString() {
    // Unset fields print as null, e.g. "FriendInfoDto(userId=9, nickName=null, ...)".
    return "FriendInfoDto(userId=" + getUserId() + ", nickName=" + getNickName() + ", avatar="
        + getAvatar() + ", phone=" + getPhone() + ", friendConfirmation=" + getFriendConfirmation()
        + ", remark=" + getRemark() + ")";
  }
}
