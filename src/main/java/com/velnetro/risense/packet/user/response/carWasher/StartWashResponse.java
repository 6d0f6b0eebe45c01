package com.velnetro.risense.packet.user.response.carWasher;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * <p>Title: StartWashResponse.java
 * <p>Description: 开始进行洗车的返回
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class StartWashResponse extends Response {

	/** 是否开始洗车成功 */
	@ApiModelProperty("是否洗车成功")
	private Integer isSuccess;
	/** 成功失败原因 */
	@ApiModelProperty("成功或失败原因")
	private String message;
	
}
