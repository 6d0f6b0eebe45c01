package com.cytaza.library_chat_sdk.repository.bean.contact;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * 我的联系人详情。
 */
@Keep
public class MyContactDetail {
    /**
     * Gender codes. Unknown is 0, the same as an unset int.
     */
    public static final int CONTACT_GENDER_UNKNOWN = 0; // 未知
    public static final int CONTACT_GENDER_MALE = 1; // 男
    public static final int CONTACT_GENDER_FEMALE = 2; // 女

    private String phone; // 电话（商家客服）

    /**
     * Reads the contactDetail JSON of a contact; null for an empty or malformed string.
     */
    public static MyContactDetail parseJsonString(String jsonString) {
        try {
            return new Gson().fromJson(jsonString, MyContactDetail.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getPhone() {
        return phone;
    }
}
