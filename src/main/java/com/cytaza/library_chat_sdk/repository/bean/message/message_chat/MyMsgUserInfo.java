/*
 * Holds a message participant's name, avatar and account id, with Gson helpers to read and write
 * it as JSON.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * Description : 消息用户信息
 */

@Keep
public class MyMsgUserInfo {
    /**
     * The empty-string defaults let the equals checks here and in MyMsgServer run on a freshly
     * built instance.
     */
    private String name = "";
    private String avatar = "";
    private String accountId = "";

    public static MyMsgUserInfo parseJsonString(String jsonString){
        return (new Gson()).fromJson(jsonString, MyMsgUserInfo.class);
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getJsonString(){
        return ( new Gson()).toJson(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Clears name and avatar whenever the id differs and keeps them only when the same id is set
     * again, the same rule that MyMsgServer applies to its sender and receiver.
     */
    public void setAccountIdAndCheckOthers(String accountId){
        if (!this.accountId.equals(accountId)){
            this.name = "";
            this.avatar = "";
        }
        this.accountId = accountId;
    }
}
