/*
 * Response body listing logistics company names as plain strings, with a chaining setter. Lombok's
 * @ToString prints only this class's list by default, not the inherited Response fields.
 */
package com.velnetro.risense.packet.user.response.system;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.ToString;

import java.util.List;

@ApiModel
@ToString
public class SystemExpressCompanyResponse extends Response {

	@ApiModelProperty("物流公司名称")
	private List<String> list;


	public SystemExpressCompanyResponse setList(List<String> list) {
		this.list = list;
		return this;
	}

	public List<String> getList() {
		return list;
	}
}
