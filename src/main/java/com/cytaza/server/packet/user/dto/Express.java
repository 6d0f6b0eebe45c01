/*
 * Serializable holder of three Strings and a list of ExpressTrack entries, set through chained
 * setters. The list is kept as whatever object the caller passes.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;
import java.util.List;

public class Express implements Serializable {

  private String state;

  private String company;

  private String expressCode;

  /**
   * The setter assigns the reference it receives. Later changes made through the caller's list or
   * the getter's result show up here too.
   */
  private List<ExpressTrack> trackList;

  public String getCompany() {
    return company;
  }

  public String getExpressCode() {
    return expressCode;
  }

  public String getState() {
    return state;
  }

  public List<ExpressTrack> getTrackList() {
    return trackList;
  }

  public Express setCompany(String company) {
    this.company = company;
    return this;
  }

  public Express setExpressCode(String expressCode) {
    this.expressCode = expressCode;
    return this;
  }

  public Express setState(String state) {
    this.state = state;
    return this;
  }

  public Express setTrackList(List<ExpressTrack> trackList) {
    this.trackList = trackList;
    return this;
  }

  @Override
  public String toString() {
    // trackList is rendered by the list's own toString. For the standard collections that prints
    // each ExpressTrack through its toString, or null if unset.
    return "Express(state=" + getState() + ", company=" + getCompany() + ", expressCode="
        + getExpressCode() + ", trackList=" + getTrackList() + ")";
  }
}
