/*
 * Looks up a user by phone number or by user id; both fields may be set together, and nothing in
 * this class decides which one applies. Its setters return void, so calls cannot be chained.
 */
package com.velnetro.risense.packet.user.request.chat;

import com.velnetro.risense.packet.user.request.common.Request;

import io.swagger.annotations.ApiModelProperty;

public class SearchUserRequest extends Request {
    @ApiModelProperty("要搜索的手机号")
    private String phone;
    @ApiModelProperty("要搜索的ID")
    private Long uid;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public Long getUid() {
        return uid;
    }
}
