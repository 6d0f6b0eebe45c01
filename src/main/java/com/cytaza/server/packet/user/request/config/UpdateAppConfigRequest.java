/*
 * Carries the fields of a request that updates a user's app settings: plate number, type and
 * colour, reminder switches, friend confirmation, chat background and two lists of user ids. Every
 * field is a nullable object, so a caller can leave any of them unset. Only the two lists start
 * with a value, an empty ArrayList. Setters return the same instance so they chain, and toString
 * prints all ten fields through the getters.
 */
package com.cytaza.server.packet.user.request.config;

import com.cytaza.server.packet.user.constant.IF;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 更新应用设置 实体 参数
 **/
public class UpdateAppConfigRequest implements IF {
    /** 车牌号 */
    private String carNumber;
    /** 车牌类型 */
    private String carType;
    /** 车牌颜色 */
    private String carColor;
    /** 消息提醒 */
    private Integer receiveNotice;
    /** 声音提醒 */
    private Integer soundReminder;
    /** 震动提醒 */
    private Integer shockReminder;
    /** 好友验证 */
    private Integer friendConfirmation;
    /** 聊天背景  url */
    private String chatBackground;
    /** 不让他 / 她看列表 */
    private List<Long> momentInvisibleUsers = new ArrayList<>(0);
    /** 不看他 / 她 */
    private List<Long> momentBlockUsers = new ArrayList<>(0);

    public String getCarColor() {
        return carColor;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public String getChatBackground() {
        return chatBackground;
    }

    public Integer getFriendConfirmation() {
        return friendConfirmation;
    }

    public List<Long> getMomentBlockUsers() {
        return momentBlockUsers;
    }

    /**
     * Returns the stored list itself, not a copy, so adding ids through this getter changes the
     * request's own state.
     */
    public List<Long> getMomentInvisibleUsers() {
        return momentInvisibleUsers;
    }

    public Integer getReceiveNotice() {
        return receiveNotice;
    }

    public Integer getShockReminder() {
        return shockReminder;
    }

    public Integer getSoundReminder() {
        return soundReminder;
    }

    /**
     * Like every setter in this class, assigns the field and returns this, so calls chain as new
     * UpdateAppConfigRequest().setCarNumber(n).setCarColor(c).
     */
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

    public UpdateAppConfigRequest setMomentBlockUsers(List<Long> momentBlockUsers) {
        this.momentBlockUsers = momentBlockUsers;
        return this;
    }

    /**
     * Stores the given reference as is. Passing null replaces the empty default list, after which
     * getMomentInvisibleUsers returns null and toString prints momentInvisibleUsers=null.
     */
    public UpdateAppConfigRequest setMomentInvisibleUsers(List<Long> momentInvisibleUsers) {
        this.momentInvisibleUsers = momentInvisibleUsers;
        return this;
    }

    /**
     * The switch is an Integer, not an int, so an unset switch stays null rather than 0, and no
     * range is checked here.
     */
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

    @Override
    public String toString() {
        // Example: with only carNumber set and the lists untouched, the output ends
        // momentInvisibleUsers=[], momentBlockUsers=[]) while every other field shows null.
        return "UpdateAppConfigRequest(carNumber=" + this.getCarNumber() + ", carType=" + this.getCarType() + ", carColor=" + this.getCarColor() + ", receiveNotice=" + this.getReceiveNotice() + ", soundReminder=" + this.getSoundReminder() + ", shockReminder=" + this.getShockReminder() + ", friendConfirmation=" + this.getFriendConfirmation() + ", chatBackground=" + this.getChatBackground() + ", momentInvisibleUsers=" + this.getMomentInvisibleUsers() + ", momentBlockUsers=" + this.getMomentBlockUsers() + ")";
    }
}
