/*
 * Asks to remove one friend, named by targetId. The setter returns this, and targetId stays null
 * until it is called.
 */
package com.cytaza.server.packet.user.request.chat;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.ToString;

@ToString
public class RemoveFriendRequest extends Request {
    @Getter
    private Long targetId;

    public RemoveFriendRequest setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }
}
