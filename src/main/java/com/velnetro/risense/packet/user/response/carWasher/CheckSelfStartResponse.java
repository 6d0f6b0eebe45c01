package com.velnetro.risense.packet.user.response.carWasher;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * <p>Title: CheckSelfStartResponse.java
 * <p>Description: 查询自助洗车机之前是否成功启动
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class CheckSelfStartResponse extends Response {

	/** 是否成功开启 */
	@ApiModelProperty("之前是否成功启动")
	private Integer isSuccess;

}
