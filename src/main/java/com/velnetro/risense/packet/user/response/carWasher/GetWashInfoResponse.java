package com.velnetro.risense.packet.user.response.carWasher;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * <p>Title: GetWashInfoResponse.java
 * <p>Description: 获取洗车机信息返回
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class GetWashInfoResponse extends Response {

	/** 洗车机ID */
	@ApiModelProperty("洗车机ID")
	private Long washerId;
	/** 洗车机名称 */
	@ApiModelProperty("洗车机名称")
	private String washerName;
	/** 洗车程序名称 */
	@ApiModelProperty("洗车程序名称")
	private String programName;
	/** 操作说明图片URL */
	@ApiModelProperty("操作说明图片URL")
	private String operationImg;

}
