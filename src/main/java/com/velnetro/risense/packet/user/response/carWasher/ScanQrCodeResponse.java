package com.velnetro.risense.packet.user.response.carWasher;

import com.velnetro.risense.packet.user.dto.CarWasherInfoDto;
import com.velnetro.risense.packet.user.dto.CarWasherProgramDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * <p>Title: ScanQrCodeResponse.java
 * <p>Description: 扫描洗车机二维码返回
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class ScanQrCodeResponse extends Response{

	/** 是否扫描成功 */
	@ApiModelProperty("洗车机状态是否OK")
	private Integer isSuccess;
	/** 消息 */
	@ApiModelProperty("成功或失败原因")
	private String message;
	/** 返回的洗车机基本信息 */
	@ApiModelProperty("洗车机信息")
	private CarWasherInfoDto carWasherInfoDto;
	/** 在该商户下的余额（分） */
	@ApiModelProperty("在该商户下的余额（分）")
	private Long balance;
	/** 洗车方案列表 */
	@ApiModelProperty("洗车方案列表")
	private List<CarWasherProgramDto> programList;

}
