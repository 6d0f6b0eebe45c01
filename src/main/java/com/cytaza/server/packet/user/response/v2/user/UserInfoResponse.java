/*
 * Response payload with a user's profile: avatar, nickname, phone number and three Integer flags
 * for linked social accounts.
 */
package com.cytaza.server.packet.user.response.v2.user;

import com.cytaza.server.packet.user.response.common.Response;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Lombok generates getters, toString and setters that return this, so all fields can be filled in
 * one chained expression.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class UserInfoResponse extends Response {
    /** 头像 */
    private String avatar;
    /** 昵称 */
    private String nickName;
    /** 手机号 */
    private String phoneNum;
    /** 是否绑定微信 */
    private Integer boundWx;
    /** 是否绑定QQ */
    private Integer boundQq;
    /** 是否绑定微博 */
    private Integer boundWb;

}
