/*
 * Holds the URLs of uploaded files. Unlike the other responses here, it does not extend Response,
 * so it carries only this list.
 */
package com.velnetro.risense.packet.user.response.system;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class SystemFileUploadResponse {
	
	@ApiModelProperty("文件URL")
	private List<String> url;

	public SystemFileUploadResponse setUrl(List<String> url) {
		this.url = url;
		return this;
	}

	public List<String> getUrl() {
		return url;
	}
}
