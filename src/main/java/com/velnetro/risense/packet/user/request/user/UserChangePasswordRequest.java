package com.velnetro.risense.packet.user.request.user;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>Title: UserChangePasswordRequest.java
 * <p>Description: 用户修改密码请求
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class UserChangePasswordRequest extends Request {
	
	/** 原密码 */
	@ApiModelProperty("原密码")
	private String rawPassword;
	/** 新密码 */
	@ApiModelProperty("新密码")
	private String newPassword;
	
}
