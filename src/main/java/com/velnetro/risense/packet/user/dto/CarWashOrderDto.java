/*
 * Summarises one car-wash order for a user: the washer's address, creation time, the amount spent,
 * the wash program's name, how it was paid and its status. Payment method and status are enum
 * values. The amount is a Long whose unit is fixed by whoever fills it.
 */
package com.velnetro.risense.packet.user.dto;

import com.velnetro.risense.packet.user.constant.AppPaymentMethod;
import com.cytaza.server.packet.user.constant.WasherOrderStatus;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class CarWashOrderDto implements Serializable {
	
	@ApiModelProperty(value = "洗车机地址")
	private String address;
	
	@ApiModelProperty(value = "订单创建时间")
	private String createTime;
	
	/**
	 * Annotated as the amount spent; it is a boxed Long, so null means it was never set rather
	 * than zero.
	 */
	@ApiModelProperty(value = "消费金额")
	private Long priceCash;
	
	@ApiModelProperty(value = "洗车方案名称")
	private String programName;
	
	/**
	 * The annotation labels this the cash payment method; it is stored as an AppPaymentMethod
	 * value.
	 */
	@ApiModelProperty(value = "现金支付方式")
	private AppPaymentMethod paymentMethod;
	
	@ApiModelProperty(value = "订单状态")
	private WasherOrderStatus status;
	
	/**
	 * Setters return this for chaining; getters return the fields unchanged.
	 */
	public CarWashOrderDto setAddress(String address) {
		this.address = address;
		return this;
	}
	
	public CarWashOrderDto setCreateTime(String createTime) {
		this.createTime = createTime;
		return this;
	}
	
	public CarWashOrderDto setPaymentMethod(AppPaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
		return this;
	}
	
	public CarWashOrderDto setPriceCash(Long priceCash) {
		this.priceCash = priceCash;
		return this;
	}
	
	public CarWashOrderDto setProgramName(String programName) {
		this.programName = programName;
		return this;
	}
	
	public CarWashOrderDto setStatus(WasherOrderStatus status) {
		this.status = status;
		return this;
	}
	
	public String getAddress() {
		return this.address;
	}
	
	public String getCreateTime() {
		return this.createTime;
	}
	
	public AppPaymentMethod getPaymentMethod() {
		return this.paymentMethod;
	}
	
	public Long getPriceCash() {
		return this.priceCash;
	}
	
	public WasherOrderStatus getStatus() {
		return this.status;
	}
	
	public String getProgramName() {
		return this.programName;
	}
}
