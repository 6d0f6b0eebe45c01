/*
 * Serializable holder of five nullable values that are set through chained setters and read
 * through getters. No value is checked or computed from another.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class ChatGroupInfoDto implements Serializable {

  private Long chatGroupId;

  private String groupName;

  private Integer membersNum;

  /**
   * groupNotice is a boxed Integer rather than text. Nothing here limits its range, so any int or
   * null is kept.
   */
  private Integer groupNotice;

  private String groupLogo;

  public Long getChatGroupId() {
    return chatGroupId;
  }

  public String getGroupLogo() {
    return groupLogo;
  }

  public String getGroupName() {
    return groupName;
  }

  public Integer getGroupNotice() {
    return groupNotice;
  }

  public Integer getMembersNum() {
    return membersNum;
  }

  /**
   * Setters return this for chaining. They accept null and overwrite any earlier value.
   */
  public ChatGroupInfoDto setChatGroupId(Long chatGroupId) {
    this.chatGroupId = chatGroupId;
    return this;
  }

  public ChatGroupInfoDto setGroupLogo(String groupLogo) {
    this.groupLogo = groupLogo;
    return this;
  }

  public ChatGroupInfoDto setGroupName(String groupName) {
    this.groupName = groupName;
    return this;
  }

  public ChatGroupInfoDto setGroupNotice(Integer groupNotice) {
    this.groupNotice = groupNotice;
    return this;
  }

  public ChatGroupInfoDto setMembersNum(Integer membersNum) {
    this.membersNum = membersNum;
    return this;
  }

  @Override
  public String toString() {
    // Fields print in declaration order. An unset one shows as null, e.g. "membersNum=null".
    return "ChatGroupInfoDto(chatGroupId=" + getChatGroupId() + ", groupName=" + getGroupName()
        + ", membersNum=" + getMembersNum() + ", groupNotice=" + getGroupNotice() + ", groupLogo="
        + getGroupLogo() + ")";
  }
}
