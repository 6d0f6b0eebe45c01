/*
 * Carries a friend-request notice payload; Lombok generates getters and setters that return this
 * instance, and setTime from BaseNotice also returns AddFriendApplyNotice, so one chain can fill
 * every field.
 */
package com.velnetro.risense.packet.friend;

import com.velnetro.risense.packet.push.BaseNotice;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Getter
@Accessors(chain = true)
public class AddFriendApplyNotice extends BaseNotice<AddFriendApplyNotice> {
    private Long applyId;
    private String createDate;
    /**
     * 自己的id 验证消息id
     */
    private Long id;
    /**
     * 申请人头像
     */
    private String logo;
    /**
     * 申请人昵称
     */
    private String title;
    /**
     * 申请消息
     */
    private String content;
    /**
     * Requester nickname held apart from title, which is documented as the requester's nickname
     * too.
     */
    private String fromNickName;


}
