package com.velnetro.risense.packet.user.request.user;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * <p>Title: UserBindPhoneRequest.java
 * <p>Description: 绑定手机请求
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class UserBindPhoneRequest extends Request {

	/** 手机号 */
	@ApiModelProperty("手机号")
	private String phone;
	/** 验证码 */
	@ApiModelProperty("验证码")
	private String code;
	
}
