package com.cytaza.library_chat_sdk;

public interface LoginListener {

    /**
     * 登陆成功
     *
     * @param uid       账号
     * @param appKey    appKey
     * @param extraInfo 额外信息
     */
    void onLoginSuccess(String uid, String appKey, String extraInfo);

    /**
     * 登陆失败
     *
     * @param uid       账号
     * @param appKey    appKey
     * @param errorCode 异常码
     * @param errorMsg  错误描述
     */
    void onLoginFailed(String uid, String appKey, String errorCode, String errorMsg);
}
