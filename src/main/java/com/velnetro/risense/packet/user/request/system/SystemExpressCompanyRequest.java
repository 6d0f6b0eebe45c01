package com.velnetro.risense.packet.user.request.system;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>Title: SystemExpressCompanyRequest.java
 * <p>Description: 获取快递公司请求
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class SystemExpressCompanyRequest extends Request {

    /** 关键字 */
    @ApiModelProperty("关键字")
    private String search;

}
