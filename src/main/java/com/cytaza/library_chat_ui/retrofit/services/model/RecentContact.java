/*
 * Data holder for one entry of a recent-contacts list: the contact, the text of its last message
 * and an unread count, with no logic beyond getters and setters.
 */
package com.cytaza.library_chat_ui.retrofit.services.model;

import androidx.annotation.Keep;

@Keep
public class RecentContact {

    private Contact contact;

    private String lastMessage;

    private int unReadCount;

    public Contact getContact() {
        return contact;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
