/*
 * Response payload naming the staff member to contact for a store: id, nickname and online flag.
 * Lombok generates the getters and toString, while the hand-written setters return this so they
 * can be chained.
 */
package com.velnetro.risense.packet.user.response.store;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.ToString;

/**
 * 联系商家的响应
 */
@ToString
@ApiModel
@Getter
public class StoreContactStaffResponse extends Response{

    @ApiModelProperty("客服ID,请手动加入前缀再进行聊天")
    private Long id;

    @ApiModelProperty("客服昵称")
    private String name;

    /**
     * The online flag is an Integer, so null means the status was never set.
     */
    @ApiModelProperty("客服是否在线")
    private Integer isOnline;

    public StoreContactStaffResponse setId(Long id) {
        this.id = id;
        return this;
    }

    public StoreContactStaffResponse setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
        return this;
    }

    public StoreContactStaffResponse setName(String name) {
        this.name = name;
        return this;
    }

}
