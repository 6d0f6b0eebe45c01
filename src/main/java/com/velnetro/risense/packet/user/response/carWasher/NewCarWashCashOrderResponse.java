package com.velnetro.risense.packet.user.response.carWasher;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * <p>Title: NewCarWashCashOrderResponse.java
 * <p>Description: 创建现金支付订单返回
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class NewCarWashCashOrderResponse extends Response {

	/** 是否成功 */
	@ApiModelProperty("是否成功")
	private Integer isSuccess;
	/** 成功失败原因 */
	@ApiModelProperty("成功或失败原因")
	private String message;
	/** 订单ID */
	@ApiModelProperty("订单ID")
	private Long orderId;
	/** 订单展示用订单号 */
	@ApiModelProperty("订单展示用订单号")
	private String orderNum;
	/** ping++支付对象 */
	@ApiModelProperty("ping++支付对象")
	private String pingPpJson;

}
