/*
 * Holds six nullable values, two of them Strings and four boxed Longs, in a Serializable holder
 * that callers fill through chained setters and read back through plain getters. Nothing is
 * validated or derived. A setter stores exactly what it is given, null included. toString reports
 * whatever is currently held.
 */
package com.cytaza.server.packet.user.dto;

import java.io.Serializable;

public class CarWasherProgramDto implements Serializable {

  private Long programId;

  private String programName;

  private Long priceBalance;

  private Long priceCash;

  private String infoImg;

  private Long addPoint;

  public Long getAddPoint() {
    return addPoint;
  }

  public String getInfoImg() {
    return infoImg;
  }

  public Long getPriceBalance() {
    return priceBalance;
  }

  public Long getPriceCash() {
    return priceCash;
  }

  public Long getProgramId() {
    return programId;
  }

  public String getProgramName() {
    return programName;
  }

  /**
   * Every setter here returns this, so one expression can build the object, e.g. new
   * CarWasherProgramDto().setProgramId(1L).setPriceCash(500L).
   */
  public CarWasherProgramDto setAddPoint(Long addPoint) {
    this.addPoint = addPoint;
    return this;
  }

  public CarWasherProgramDto setInfoImg(String infoImg) {
    this.infoImg = infoImg;
    return this;
  }

  public CarWasherProgramDto setPriceBalance(Long priceBalance) {
    this.priceBalance = priceBalance;
    return this;
  }

  public CarWasherProgramDto setPriceCash(Long priceCash) {
    this.priceCash = priceCash;
    return this;
  }

  public CarWasherProgramDto setProgramId(Long programId) {
    this.programId = programId;
    return this;
  }

  public CarWasherProgramDto setProgramName(String programName) {
    this.programName = programName;
    return this;
  }

  @Override
  public String toString() {
    // Unset fields print as null, so an instance with only programId 3 yields
    // "CarWasherProgramDto(programId=3, programName=null, priceBalance=null, priceCash=null,
    // infoImg=null, addPoint=null)".
    return "CarWasherProgramDto(programId=" + getProgramId() + ", programName=" + getProgramName()
        + ", priceBalance=" + getPriceBalance() + ", priceCash=" + getPriceCash() + ", infoImg="
        + getInfoImg() + ", addPoint=" + getAddPoint() + ")";
  }
}
