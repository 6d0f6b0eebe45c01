package com.velnetro.risense.packet.user.response.carWasher;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * <p>Title: CheckStatusResponse.java
 * <p>Description: 查询洗车机状态
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class CheckStatusResponse extends Response {

	/** 是否成功 */
	@ApiModelProperty("洗车机状态是否OK")
	private Integer isSuccess;
	/** 消息 */
	@ApiModelProperty("成功或失败原因")
	private String message;
	
}
