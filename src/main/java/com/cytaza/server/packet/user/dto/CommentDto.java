/*
 * Serializable carrier for six values (three Longs and three Strings), filled by chained setters
 * and read by getters. No field is checked against another, so momentId and commentUid are stored
 * without any lookup or consistency rule.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class CommentDto implements Serializable {

  private Long id;

  private Long momentId;

  private Long commentUid;

  private String text;

  private String commentUserName;

  /**
   * createDate is a plain String. No parsing or format check happens here, so whatever text is set
   * is returned and printed unchanged.
   */
  private String createDate;

  public Long getCommentUid() {
    return commentUid;
  }

  public String getCommentUserName() {
    return commentUserName;
  }

  public String getCreateDate() {
    return createDate;
  }

  public Long getId() {
    return id;
  }

  public Long getMomentId() {
    return momentId;
  }

  public String getText() {
    return text;
  }

  /**
   * Each setter returns this so calls chain. Passing null clears the field.
   */
  public CommentDto setCommentUid(Long commentUid) {
    this.commentUid = commentUid;
    return this;
  }

  public CommentDto setCommentUserName(String commentUserName) {
    this.commentUserName = commentUserName;
    return this;
  }

  public CommentDto setCreateDate(String createDate) {
    this.createDate = createDate;
    return this;
  }

  public CommentDto setId(Long id) {
    this.id = id;
    return this;
  }

  public CommentDto setMomentId(Long momentId) {
    this.momentId = momentId;
    return this;
  }

  public CommentDto setText(String text) {
    this.text = text;
    return this;
  }

  @Override
  public String toString() {
    // Unset values print as null, e.g. "CommentDto(id=5, momentId=null, ...)".
    return "CommentDto(id=" + getId() + ", momentId=" + getMomentId() + ", commentUid="
        + getCommentUid() + ", text=" + getText() + ", commentUserName=" + getCommentUserName()
        + ", createDate=" + getCreateDate() + ")";
  }
}
