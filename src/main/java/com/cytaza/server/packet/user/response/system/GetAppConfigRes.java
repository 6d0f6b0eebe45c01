package com.cytaza.server.packet.user.response.system;

import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Flags are Integer, not boolean, so an unset flag stays null and differs from 0. The defaults of
 * 1 noted below are not applied here.
 */
@Getter
@Setter
@ToString
@Accessors(chain = true)
public class GetAppConfigRes extends Response {
    /**
     * 当后台有新消息提醒时 0:不接收 1:接收   默认1
     */
    private Integer receiveNotice;

    /**
     * 声音提醒: 是否声音提醒 0: 不提醒  1: 提醒  默认1
     */
    private Integer soundReminder;

    /**
     * 震动提醒 0: 不提醒  1: 提醒  默认1
     */
    private Integer shockReminder;

    /**
     * 是否需要认证 0 不需要认证  1 需要认证  默认1
     */
    private Integer friendConfirmation;

    /**
     * 聊天背景图片 (服务器地址)
     */
    private String chatBackground;

    /**
     * 朋友圈不让对方看自己名单
     */
    private String momentInvisibleUser;
}
