/*
 * One user's account row: identity and token, profile text, car details, order counts by stage,
 * cart and favourite counts, an unread-message value and mall points, all as plain accessors. The
 * database stores it through BaseEntity and @Table, and AppContext.CURRENT_LOGIN_USER holds the
 * same type in memory. Each setter only assigns the field, so a change reaches the database only
 * when the row is saved.
 */
package com.velnetro.risense.repertory.db;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

/**
 * The logged-in user as kept in the database (one row per userId) and as AppContext.CURRENT_LOGIN_USER.
 */
@Table(name = "UserAccountBean")
public class UserAccountBean extends BaseEntity {
    /**
     * MessageFragment unboxes this into a long while the user is logged in, so a null here throws
     * NullPointerException there.
     */
    private Long userId;
    /**
     * The login token is kept in the same row as the profile.
     */
    private String token;
    private String nickName;
    private String phoneNum;
    private String avatar;
    private String summary;
    private String carNumber;
    private String carColor;
    private String carType;
    /**
     * A primitive int that reads 0 until set.
     */
    private int sex;
    /**
     * These counts are boxed Longs and read null until set, so unboxing them or doing arithmetic
     * with them needs a null check first.
     */
    private Long favProNum;
    private Long favStoreNum;
    private Long noPayNum;
    private Long payedNum;
    private Long shippedNum;
    private Long finishedNum;
    private Long serviceNum;
    private Long cartNum;
    /**
     * A boxed Integer that reads null until set, so an unboxing test on it throws when null.
     */
    private Integer haveNoReadMsg;
    /**
     * A boxed Long that reads null until set, like the counts above.
     */
    private Long mallPoints;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Long getFavProNum() {
        return favProNum;
    }

    public void setFavProNum(Long favProNum) {
        this.favProNum = favProNum;
    }

    public Long getFavStoreNum() {
        return favStoreNum;
    }

    public void setFavStoreNum(Long favStoreNum) {
        this.favStoreNum = favStoreNum;
    }

    public Long getNoPayNum() {
        return noPayNum;
    }

    public void setNoPayNum(Long noPayNum) {
        this.noPayNum = noPayNum;
    }

    public Long getPayedNum() {
        return payedNum;
    }

    public void setPayedNum(Long payedNum) {
        this.payedNum = payedNum;
    }

    public Long getShippedNum() {
        return shippedNum;
    }

    public void setShippedNum(Long shippedNum) {
        this.shippedNum = shippedNum;
    }

    public Long getFinishedNum() {
        return finishedNum;
    }

    public void setFinishedNum(Long finishedNum) {
        this.finishedNum = finishedNum;
    }

    public Long getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(Long serviceNum) {
        this.serviceNum = serviceNum;
    }

    public Long getCartNum() {
        return cartNum;
    }

    public void setCartNum(Long cartNum) {
        this.cartNum = cartNum;
    }

    public Integer getHaveNoReadMsg() {
        return haveNoReadMsg;
    }

    public void setHaveNoReadMsg(Integer haveNoReadMsg) {
        this.haveNoReadMsg = haveNoReadMsg;
    }

    public Long getMallPoints() {
        return mallPoints;
    }

    public void setMallPoints(Long mallPoints) {
        this.mallPoints = mallPoints;
    }

}
