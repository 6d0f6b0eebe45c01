/*
 * Serializable pair of nullable Strings with chained setters; Express keeps a list of these.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class ExpressTrack implements Serializable {

  /**
   * Kept as text. No time parsing or ordering happens here.
   */
  private String time;

  private String desc;

  public String getDesc() {
    return desc;
  }

  public String getTime() {
    return time;
  }

  public ExpressTrack setDesc(String desc) {
    this.desc = desc;
    return this;
  }

  public ExpressTrack setTime(String time) {
    this.time = time;
    return this;
  }

  @Override
  public String toString() {
    return "ExpressTrack(time=" + getTime() + ", desc=" + getDesc() + ")";
  }
}
