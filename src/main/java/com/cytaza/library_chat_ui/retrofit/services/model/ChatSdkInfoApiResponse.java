/*
 * Plain data holder for one server reply: a status code, a text message, a single contact, a list
 * of recent contacts and a list of message strings. It is read and written only through its
 * getters and setters.
 */
package com.cytaza.library_chat_ui.retrofit.services.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ChatSdkInfoApiResponse {

    private int code;

    private String msg;

    private Contact contact;

    private List<RecentContact> contacts;

    private List<String> messages;

    public int getCode() {
        return code;
    }

    public Contact getContact() {
        return contact;
    }

    public List<RecentContact> getContacts() {
        return contacts;
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setContacts(List<RecentContact> contacts) {
        this.contacts = contacts;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
