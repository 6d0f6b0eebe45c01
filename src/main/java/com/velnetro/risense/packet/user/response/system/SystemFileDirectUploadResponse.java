/*
 * Response body carrying a single Upload object with the parameters for a direct file upload. The
 * setter stores it and returns this, so it can be chained after construction.
 */
package com.velnetro.risense.packet.user.response.system;

import com.velnetro.risense.packet.user.dto.Upload;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class SystemFileDirectUploadResponse extends Response {

	@ApiModelProperty("文件上传参数")
	private Upload upload;

	public SystemFileDirectUploadResponse setUpload(Upload upload){
		this.upload=upload;
		return this;
	}

	public Upload getUpload() {
		return upload;
	}
}
