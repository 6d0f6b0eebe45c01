/*
 * Event describing a user-info change by a UserInfoCode, with an optional message and AppState
 * that stay null unless set.
 */
package com.velnetro.risense.presenter.event;

import com.velnetro.risense.state.AppState;

/**
 * 描述             更新用户信息后
 */

public class UserInfoEvent {
    //messageCode传入的为修改用户信息的具体code
    private UserInfoCode messageCode = UserInfoCode.LOGIN_SUCCESS_RESULT;
    private String message;
    private AppState uiStatus;


    public UserInfoEvent(UserInfoCode messageCode) {
        this.messageCode = messageCode;
    }

    /**
     * Leaves messageCode at its LOGIN_SUCCESS_RESULT default.
     */
    public UserInfoEvent() {
    }

    public String getMessage() {
        return message;
    }

    public UserInfoCode getMessageCode() {
        return messageCode;
    }

    public AppState getUiStatus() {
        return uiStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageCode(UserInfoCode messageCode) {
        this.messageCode = messageCode;
    }

    public void setUiStatus(AppState uiStatus) {
        this.uiStatus = uiStatus;
    }

    //用户信息数据code
    public enum UserInfoCode {
        /**
         * val does not follow declaration order: ordinal() gives 0, 1, 2 for these constants but
         * val gives 2, 1, 3, so use val when a numeric code is needed.
         */
        PERSIONAL_REFRESH_AVATAR(2), //头像修改成功
        LOGIN_SUCCESS_RESULT(1), //登录结果
        PERSIONAL_CHANGE_PHONE(3);  //手机号修改成功

        public int val;

        UserInfoCode(int val) {
            this.val = val;
        }
    }

}
