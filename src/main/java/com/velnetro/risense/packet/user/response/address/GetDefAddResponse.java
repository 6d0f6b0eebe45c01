package com.velnetro.risense.packet.user.response.address;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * <p>Title: GetDefAddResponse.java
 * <p>Description: 获取默认收货地址返回
 */
@ApiModel
@Getter
@Setter
@Accessors(chain = true)
public class GetDefAddResponse extends Response {

    /** 收货地址ID */
    @ApiModelProperty("收货地址ID")
    private Long id;

    /** 省 */
    @ApiModelProperty("省")
    private String province;

    /** 市 */
    @ApiModelProperty("市")
    private String city;

    /** 区县 */
    @ApiModelProperty("区县")
    private String district;

    /** 具体地址 */
    @ApiModelProperty("具体地址")
    private String address;

    /** 联系人 */
    @ApiModelProperty("联系人")
    private String name;

    /** 联系电话 */
    @ApiModelProperty("联系电话")
    private String phone;
    
}
