/*
 * Looks up a user by phone or by uid. Both fields start null and are optional, and nothing here
 * requires either one to be set.
 */
package com.cytaza.server.packet.user.request.chat;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.ToString;

@ToString
public class SearchUserRequest extends Request {
    @Getter
    private String phone;

    @Getter
    private Long uid;

    public SearchUserRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public SearchUserRequest setUid(Long uid) {
        this.uid = uid;
        return this;
    }
}
