package com.velnetro.risense.packet.user.response.carWasher;

import com.velnetro.risense.packet.user.constant.CarWasherType;
import com.cytaza.server.packet.user.constant.WasherOrderStatus;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * <p>Title: CheckWashingResponse.java
 * <p>Description: 检查该用户是否存在进行中的洗车订单
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class CheckWashingResponse extends Response {

	/** 是否存在洗车中的订单 */
	@ApiModelProperty("是否有洗车中的订单")
	private Integer haveWashing;
	/** 洗车机ID */
	@ApiModelProperty("洗车机ID")
	private Long carWasherId;
	/** 订单ID */
	@ApiModelProperty("订单ID")
	private Long orderId;
	/** 订单状态 */
	@ApiModelProperty("订单状态")
	private WasherOrderStatus status;
	/** 洗车机类型 */
	@ApiModelProperty("洗车机类型")
	private CarWasherType machineType;

}
