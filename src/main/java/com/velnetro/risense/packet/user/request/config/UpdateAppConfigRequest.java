/*
 * Carries a user's app settings in one update request: car details, chat background, whether
 * friend requests need confirmation, two moment visibility lists and three notification switches.
 * Each setter stores its value and returns the same object, so calls can be chained. Each getter
 * hands back the stored value unchanged. No field is checked or defaulted here, so any field the
 * caller never sets reads back as null.
 */
package com.velnetro.risense.packet.user.request.config;

import com.cytaza.server.packet.user.constant.IF;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class UpdateAppConfigRequest implements IF {
    @ApiModelProperty("车颜色")
    private String carColor;
    @ApiModelProperty("车牌号")
    private String carNumber;
    @ApiModelProperty("车型")
    private String carType;
    @ApiModelProperty("聊天背景图")
    private String chatBackground;
    /**
     * Kept as a boxed Integer rather than int, so a value the client leaves out stays null and can
     * be told apart from any number that was sent.
     */
    @ApiModelProperty("加我好友是否需要验证")
    private Integer friendConfirmation;
    /**
     * The two user-ID lists point in opposite directions: this one hides the owner's moments from
     * the listed users, while momentInvisibleUsers hides the listed users' moments from the owner.
     */
    @ApiModelProperty("不让哪些人看我的朋友圈")
    private List<Long> momentBlockUsers;
    @ApiModelProperty("不看哪些人的朋友圈")
    private List<Long> momentInvisibleUsers;
    /**
     * The three switches here take any Integer; this class assigns no meaning to particular
     * numbers.
     */
    @ApiModelProperty("是否接收新消息通知")
    private Integer receiveNotice;
    @ApiModelProperty("是否开启震动提醒")
    private Integer shockReminder;
    @ApiModelProperty("是否开启声音提醒")
    private Integer soundReminder;

    public UpdateAppConfigRequest setCarColor(String carColor) {
        this.carColor = carColor;
        return this;
    }

    public UpdateAppConfigRequest setCarNumber(String carNumber) {
        this.carNumber = carNumber;
        return this;
    }

    public UpdateAppConfigRequest setCarType(String carType) {
        this.carType = carType;
        return this;
    }

    public UpdateAppConfigRequest setChatBackground(String chatBackground) {
        this.chatBackground = chatBackground;
        return this;
    }

    public UpdateAppConfigRequest setFriendConfirmation(Integer friendConfirmation) {
        this.friendConfirmation = friendConfirmation;
        return this;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getMomentBlockUsers.
     */
    public UpdateAppConfigRequest setMomentBlockUsers(List<Long> momentBlockUsers) {
        this.momentBlockUsers = momentBlockUsers;
        return this;
    }

    public UpdateAppConfigRequest setMomentInvisibleUsers(List<Long> momentInvisibleUsers) {
        this.momentInvisibleUsers = momentInvisibleUsers;
        return this;
    }

    public UpdateAppConfigRequest setReceiveNotice(Integer receiveNotice) {
        this.receiveNotice = receiveNotice;
        return this;
    }

    public UpdateAppConfigRequest setShockReminder(Integer shockReminder) {
        this.shockReminder = shockReminder;
        return this;
    }

    public UpdateAppConfigRequest setSoundReminder(Integer soundReminder) {
        this.soundReminder = soundReminder;
        return this;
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

    public List<Long> getMomentInvisibleUsers() {
        return momentInvisibleUsers;
    }

    public List<Long> getMomentBlockUsers() {
        return momentBlockUsers;
    }


}
