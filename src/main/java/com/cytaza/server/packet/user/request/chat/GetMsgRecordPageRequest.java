/*
 * Asks for one page of message records with one target user.
 */
package com.cytaza.server.packet.user.request.chat;

import com.cytaza.server.packet.user.request.common.PageRequest;
import lombok.Getter;
import lombok.ToString;

@ToString
public class GetMsgRecordPageRequest extends PageRequest {

    @Getter
    private Long targetId;

    /**
     * Call this before setPage or setSize, because those return PageRequest. So new
     * GetMsgRecordPageRequest().setTargetId(7L).setPage(2) compiles, but the reverse order does
     * not.
     */
    public GetMsgRecordPageRequest setTargetId(Long targetId) {
        this.targetId = targetId;
        return this;
    }
}
