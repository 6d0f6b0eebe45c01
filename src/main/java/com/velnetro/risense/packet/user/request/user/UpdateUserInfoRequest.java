package com.velnetro.risense.packet.user.request.user;

import com.cytaza.server.packet.user.constant.AppSex;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * <p>Title: UpdateUserInfoRequest.java
 * <p>Description: 修改用户基本信息请求
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class UpdateUserInfoRequest extends Request {

	/** 昵称 */
	@ApiModelProperty("昵称")
	private String nickName;
	/** 性别 */
	@ApiModelProperty("性别")
	private AppSex sex;
	/** 头像 */
	@ApiModelProperty("头像")
	private String avatar;
	/** 车牌号 */
	@ApiModelProperty("车牌号")
	private String carNumber;
	/** 车型号 */
	@ApiModelProperty("车型")
	private String carType;
	/** 车颜色 */
	@ApiModelProperty("车颜色")
	private String carColor;
	/** 个性签名 */
	@ApiModelProperty("个性签名")
	private String summary;


	
}
