/*
 * Carries phone numbers to look friends up by.
 */
package com.cytaza.server.packet.user.request.chat;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.ToString;

import java.util.ArrayList;
import java.util.List;

@ToString
public class FindFriendByPhonesRequest extends Request {
    /**
     * Starts as an empty list, not null. setPhones replaces the list as given, so passing null
     * makes getPhones return null.
     */
    @Getter
    private List<String> phones = new ArrayList<>(0);

    public FindFriendByPhonesRequest setPhones(List<String> phones) {
        this.phones = phones;
        return this;
    }
}
