/*
 * Serializable holder of a Long id and three Strings, filled by chained setters and read by
 * getters, with no checks on any value.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class GroupMemberDto implements Serializable {

  private Long id;

  private String nickName;

  /**
   * Stored separately from nickName. Setting one never changes the other.
   */
  private String groupNickName;

  private String avatar;

  public String getAvatar() {
    return avatar;
  }

  public String getGroupNickName() {
    return groupNickName;
  }

  public Long getId() {
    return id;
  }

  public String getNickName() {
    return nickName;
  }

  public GroupMemberDto setAvatar(String avatar) {
    this.avatar = avatar;
    return this;
  }

  public GroupMemberDto setGroupNickName(String groupNickName) {
    this.groupNickName = groupNickName;
    return this;
  }

  public GroupMemberDto setId(Long id) {
    this.id = id;
    return this;
  }

  public GroupMemberDto setNickName(String nickName) {
    this.nickName = nickName;
    return this;
  }

  @Override
  public String toString() {
    // Unset fields print as null, e.g. "GroupMemberDto(id=2, nickName=null, groupNickName=null,
    // avatar=null)".
    return "GroupMemberDto(id=" + getId() + ", nickName=" + getNickName() + ", groupNickName="
        + getGroupNickName() + ", avatar=" + getAvatar() + ")";
  }
}
