package com.velnetro.risense.packet.user.constant;

/**
 * ID枚举定义
 */
public interface RongCloudID {

    /**
     * 普通用户id前缀
     */
    String APP_USER = "app_user_";

    /**
     * 群组id前缀
     */
    String APP_GROUP = "app_group_";

}
