package com.velnetro.risense.packet.user.request.user;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * <p>Title: UserSetXinGeTokenRequest.java
 * <p>Description: 用户绑定信鸽Token
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class UserSetXinGeTokenRequest extends Request {

	/** Token */
	@ApiModelProperty(value = "信鸽Token", required = true)
	private String token;
	
}
