package com.cytaza.library_chat_ui.retrofit.services.model;

import androidx.annotation.Keep;

/**
 * A chat account as the chat HTTP API gives it. detail is a JSON string (it holds the phone of a
 * store account).
 */
@Keep
public class Contact {
    private String accountId;
    private String name;
    private String avatar;
    private String detail;

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDetail() {
        return detail;
    }
}
