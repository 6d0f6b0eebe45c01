/*
 * Asks for an SMS code for one phone number, set through a chaining setter.
 */
package com.cytaza.server.packet.user.request.common;

import lombok.Getter;
import lombok.ToString;

@ToString
public class SMSCodeRequest extends Request {
    @Getter
    private String phone;

    public SMSCodeRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
