/*
 * Carries the result of a login: the user's id, session token and profile data, plus counters for
 * favourites, orders at each stage, after-sale items, cart items and points, and an unread-message
 * flag. It extends Response and is itself extended by CheckThirdPartyV2Response. Every setter
 * returns the instance typed as LoginV2Response, so a chain started on a subclass loses the
 * subclass type after the first inherited setter.
 */
package com.cytaza.server.packet.user.response.v2.common;

import com.cytaza.server.packet.user.constant.AppSex;
import com.cytaza.server.packet.user.constant.IF;
import com.cytaza.server.packet.user.response.common.Response;

public class LoginV2Response extends Response implements IF {

    /**
     * 用户在本系统中的ID
     */
    private Long userId;

    /**
     * 会话token
     */
    private String token;

    /**
     * 用户昵称
     */
    private String nickName;

    /**
     * 用户联系电话
     */
    private String phoneNum;

    /**
     * 用户头像
     */
    private String avatar;

    /**
     * 用户性别
     */
    private AppSex sex;

    /**
     * 收藏商品数量
     */
    private Long favProNum;

    /**
     * 收藏门店数量
     */
    private Long favStoreNum;

    /**
     * 待付款数量
     */
    private Long noPayNum;

    /**
     * 待收货数量
     */
    private Long payedNum;

    /**
     * 待自提数量
     */
    private Long shippedNum;

    /**
     * 已完成数量
     */
    private Long finishedNum;

    /**
     * 售后数量
     */
    private Long serviceNum;

    /**
     * 购物车数量
     */
    private Long cartNum;

    /**
     * 用户积分数量
     */
    private Long point;

    /**
     * 是否有未读聊天记录
     */
    private Integer haveNoReadMsg;

    public String getAvatar() {
        return this.avatar;
    }

    public Long getCartNum() {
        return this.cartNum;
    }

    public Long getFavProNum() {
        return this.favProNum;
    }

    public Long getFavStoreNum() {
        return this.favStoreNum;
    }

    public Long getFinishedNum() {
        return this.finishedNum;
    }

    /**
     * The flag is held as an Integer rather than a boolean, so it reads as null when it was never
     * set, besides whatever values callers assign.
     */
    public Integer getHaveNoReadMsg() {
        return this.haveNoReadMsg;
    }

    public String getNickName() {
        return this.nickName;
    }

    public Long getNoPayNum() {
        return this.noPayNum;
    }

    public Long getPayedNum() {
        return this.payedNum;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public Long getPoint() {
        return this.point;
    }

    public Long getServiceNum() {
        return this.serviceNum;
    }

    /**
     * Returns the AppSex value as it was set, or null if setSex was never called.
     */
    public AppSex getSex() {
        return this.sex;
    }

    public Long getShippedNum() {
        return this.shippedNum;
    }

    /**
     * Session token exactly as the caller assigned it; this class neither creates nor checks it.
     */
    public String getToken() {
        return this.token;
    }

    public Long getUserId() {
        return this.userId;
    }

    /**
     * All setters in this class return this, e.g. new
     * LoginV2Response().setUserId(1L).setToken(t).setCartNum(0L) builds a response in one
     * expression.
     */
    public LoginV2Response setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    /**
     * Count fields are boxed Long, so a count the caller never sets reads as null, not 0; unboxing
     * getCartNum() or any other count without a null check throws NullPointerException.
     */
    public LoginV2Response setCartNum(Long cartNum) {
        this.cartNum = cartNum;
        return this;
    }

    public LoginV2Response setFavProNum(Long favProNum) {
        this.favProNum = favProNum;
        return this;
    }

    public LoginV2Response setFavStoreNum(Long favStoreNum) {
        this.favStoreNum = favStoreNum;
        return this;
    }

    public LoginV2Response setFinishedNum(Long finishedNum) {
        this.finishedNum = finishedNum;
        return this;
    }

    /**
     * Stores the flag unchanged; nothing here limits it to a range of values.
     */
    public LoginV2Response setHaveNoReadMsg(Integer haveNoReadMsg) {
        this.haveNoReadMsg = haveNoReadMsg;
        return this;
    }

    public LoginV2Response setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public LoginV2Response setNoPayNum(Long noPayNum) {
        this.noPayNum = noPayNum;
        return this;
    }

    public LoginV2Response setPayedNum(Long payedNum) {
        this.payedNum = payedNum;
        return this;
    }

    public LoginV2Response setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }

    /**
     * The point balance is a Long with no bound or sign check here.
     */
    public LoginV2Response setPoint(Long point) {
        this.point = point;
        return this;
    }

    public LoginV2Response setServiceNum(Long serviceNum) {
        this.serviceNum = serviceNum;
        return this;
    }

    public LoginV2Response setSex(AppSex sex) {
        this.sex = sex;
        return this;
    }

    public LoginV2Response setShippedNum(Long shippedNum) {
        this.shippedNum = shippedNum;
        return this;
    }

    public LoginV2Response setToken(String token) {
        this.token = token;
        return this;
    }

    public LoginV2Response setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order, token included, and prints sex through
        // its own toString.
        return "LoginV2Response(userId=" + this.getUserId() + ", token=" + this.getToken() + ", nickName=" + this.getNickName() + ", phoneNum=" + this.getPhoneNum() + ", avatar=" + this.getAvatar() + ", sex=" + this.getSex() + ", favProNum=" + this.getFavProNum() + ", favStoreNum=" + this.getFavStoreNum() + ", noPayNum=" + this.getNoPayNum() + ", payedNum=" + this.getPayedNum() + ", shippedNum=" + this.getShippedNum() + ", finishedNum=" + this.getFinishedNum() + ", serviceNum=" + this.getServiceNum() + ", cartNum=" + this.getCartNum() + ", point=" + this.getPoint() + ", haveNoReadMsg=" + this.getHaveNoReadMsg() + ")";
    }

}
