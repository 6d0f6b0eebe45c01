/*
 * Carries a per-friend on/off setting: the target user and an enabled flag, both set through
 * chaining setters.
 */
package com.cytaza.server.packet.user.request.chat;

import com.cytaza.server.packet.user.request.common.Request;
import lombok.Getter;
import lombok.ToString;

@ToString
public class FriendConfRequest extends Request {
    @Getter
    private Long targetId;

    /**
     * Defaults to 0 when setEnabled is never called, and any Integer, null included, is stored
     * unchecked.
     */
    @Getter
    private Integer enabled = 0;

    public FriendConfRequest setEnabled(Integer enabled) {
        this.enabled = enabled;
        return this;
    }

    public FriendConfRequest setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }
}
