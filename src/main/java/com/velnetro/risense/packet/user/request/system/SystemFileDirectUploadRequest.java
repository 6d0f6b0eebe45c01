package com.velnetro.risense.packet.user.request.system;

import com.cytaza.server.packet.user.constant.AppFileType;
import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * <p>Title: SystemFileDirectUploadRequest.java
 * <p>Description: 文件直传请求
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class SystemFileDirectUploadRequest extends Request {

	/** 上传文件类型 */
	@ApiModelProperty("上传文件类型")
	private AppFileType type;
	
}
