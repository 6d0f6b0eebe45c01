package com.velnetro.risense.packet.user.response.carWasher;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * <p>Title: ReStartSelfResponse.java
 * <p>Description: 自助洗车机重新锁定洗车机返回
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class ReStartSelfResponse extends Response {

	/** 本次启动是否成功 */
	@ApiModelProperty("本次启动是否成功")
	private Integer startSuccess;

}
