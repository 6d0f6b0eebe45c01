/*
 * Describes one wash program a machine offers: its id, name, an info image, two prices, and the
 * points granted when washing with it.
 */
package com.velnetro.risense.packet.user.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class CarWasherProgramDto implements Serializable {
	
	@ApiModelProperty(value = "洗车方案ID")
	private Long programId;
	
	@ApiModelProperty(value = "洗车方案名称")
	private String programName;
	
	/**
	 * Two separate prices are kept, one for paying from balance and one for paying cash, and
	 * nothing here relates them.
	 */
	@ApiModelProperty(value = "余额支付价格")
	private Long priceBalance;
	
	@ApiModelProperty(value = "现金支付价格")
	private Long priceCash;
	
	@ApiModelProperty(value = "方案说明图片")
	private String infoImg;
	
	/**
	 * Points added to the user when washing with this program; a boxed Long that is null if unset.
	 */
	@ApiModelProperty(value = "使用该程序洗车时赠送的积分")
	private Long addPoint;
	
	/**
	 * Returns this so all fields can be set in one chain.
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
	
	public Long getProgramId() {
		return this.programId;
	}
	
	public String getProgramName() {
		return this.programName;
	}
	
	public Long getPriceBalance() {
		return this.priceBalance;
	}
	
	public Long getPriceCash() {
		return this.priceCash;
	}
	
	public String getInfoImg() {
		return this.infoImg;
	}
	
	public Long getAddPoint() {
		return this.addPoint;
	}
}
