/*
 * Carries a user's app settings back to the client as a response body: vehicle colour, plate and
 * model, chat background, the friend-verification switch, notification switches, and users whose
 * moments are hidden. Each setter stores its value and returns the same object, so a caller can
 * fill every field in one chained expression before returning it. The getters read the fields back
 * unchanged.
 */
package com.velnetro.risense.packet.user.response.system;

import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
public class GetAppConfigRes extends Response {

    @ApiModelProperty("车颜色")
    private String carColor;

    @ApiModelProperty("车牌号")
    private String carNumber;

    @ApiModelProperty("车型")
    private String carType;

    @ApiModelProperty("聊天背景图")
    private String chatBackground;

    /**
     * Whether adding this user as a friend needs verification. It is a boxed Integer, so it stays
     * null until set, and no allowed values are checked here.
     */
    @ApiModelProperty("加我好友是否需要验证")
    private Integer friendConfirmation;

    /**
     * User IDs joined by commas into one string. This class neither splits nor validates it, so
     * callers must parse it themselves.
     */
    @ApiModelProperty("不看哪些人的朋友圈 逗号分隔的用户ID")
    private String momentInvisibleUser;

    /**
     * The new-message, vibration and sound switches are independent Integers with no range check.
     */
    @ApiModelProperty("是否接收新消息通知")
    private Integer receiveNotice;

    @ApiModelProperty("是否开启震动提醒")
    private Integer shockReminder;

    @ApiModelProperty("是否开启声音提醒")
    private Integer soundReminder;


    /**
     * Returns this rather than void so settings chain, e.g. new
     * GetAppConfigRes().setCarColor(c).setCarNumber(n).
     */
    public GetAppConfigRes setCarColor(String carColor) {
        this.carColor = carColor;
        return this;
    }

    public GetAppConfigRes setCarNumber(String carNumber) {
        this.carNumber = carNumber;
        return this;
    }

    public GetAppConfigRes setCarType(String carType) {
        this.carType = carType;
        return this;
    }

    public GetAppConfigRes setChatBackground(String chatBackground) {
        this.chatBackground = chatBackground;
        return this;
    }

    public GetAppConfigRes setFriendConfirmation(Integer friendConfirmation) {
        this.friendConfirmation = friendConfirmation;
        return this;
    }

    public GetAppConfigRes setMomentInvisibleUser(String momentInvisibleUser) {
        this.momentInvisibleUser = momentInvisibleUser;
        return this;
    }

    public GetAppConfigRes setReceiveNotice(Integer receiveNotice) {
        this.receiveNotice = receiveNotice;
        return this;
    }

    public GetAppConfigRes setShockReminder(Integer shockReminder) {
        this.shockReminder = shockReminder;
        return this;
    }

    public GetAppConfigRes setSoundReminder(Integer soundReminder) {
        this.soundReminder = soundReminder;
        return this;
    }

    public Integer getReceiveNotice() {
        return receiveNotice;
    }

    public Integer getSoundReminder() {
        return soundReminder;
    }

    public Integer getShockReminder() {
        return shockReminder;
    }

    public Integer getFriendConfirmation() {
        return friendConfirmation;
    }

    public String getChatBackground() {
        return chatBackground;
    }

    public String getMomentInvisibleUser() {
        return momentInvisibleUser;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarColor() {
        return carColor;
    }
}
