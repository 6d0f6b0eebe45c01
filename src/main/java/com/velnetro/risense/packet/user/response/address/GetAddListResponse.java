package com.velnetro.risense.packet.user.response.address;

import com.cytaza.server.packet.user.dto.AddressDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * <p>Title: GetAddListResponse.java
 * <p>Description: 获取用户地址列表
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class GetAddListResponse extends Response {

	/**用户地址列表*/
	@ApiModelProperty("用户地址列表")
	private List<AddressDto> addressList;


}
