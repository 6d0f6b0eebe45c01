/*
 * Carries the app's base settings to the client inside the common response envelope: a
 * store-feature flag, a management phone number, per-platform permission text, icon strings and
 * share titles. Lombok generates getters and setters that return this for chaining. Its toString
 * leaves out the two order icons marked for exclusion.
 */
package com.cytaza.server.packet.user.response.common;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
@ToString
public class AppBaseInfoResponse extends Response {
    /**
     * 是否开启门店功能
     */
    private Integer enableStore;
    /**
     * 店家管理手机号码
     */
    private String managePhone;
    /**
     * 权限说明
     */
    private String androidPermissionDescription;
    private String iosPermissionDescription;
    private String onlineFaIcon;
    private String offlineFaIcon;
    private String onlineShIcon;
    private String offlineShIcon;
    private String onlineTuIcon;
    private String offlineTuIcon;
    /**
     * 門店按鈕网络图标
     */
    private String storeIcon;
    /**
     * 門店按鈕本地图标
     */
    private String offlineStoreIcon;
    /**
     * 燃料订单图标
     */
    private String orderFuelIcon;
    /**
     * 洗车订单图标
     */
    private String orderWashIcon;
    /**
     * 洗澡订单圖標
     */
    @ToString.Exclude
    private String orderShowerIcon;
    /**
     * 飲水訂單圖標
     */
    @ToString.Exclude
    private String orderWaterIcon;

    private String shareAppTitle;
    private String shareAppSubTitle;

    /**
     * This is written by hand, so Lombok generates no setter for this field. It returns void, and
     * unlike the other setters it cannot be chained.
     */
    public void setOrderShowerIcon(String orderShowerIcon) {
        this.orderShowerIcon = orderShowerIcon;
    }

    public void setOrderWaterIcon(String orderWaterIcon) {
        this.orderWaterIcon = orderWaterIcon;
    }
}
