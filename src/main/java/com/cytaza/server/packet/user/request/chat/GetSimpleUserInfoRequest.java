/*
 * Asks for basic information about one user, named by uid. The uid is set through a chaining
 * setter and is null until then.
 */
package com.cytaza.server.packet.user.request.chat;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.ToString;

@ToString
public class GetSimpleUserInfoRequest extends Request {
    @Getter
    private Long uid;

    public GetSimpleUserInfoRequest setUid(Long uid) {
        this.uid = uid;
        return this;
    }
}
