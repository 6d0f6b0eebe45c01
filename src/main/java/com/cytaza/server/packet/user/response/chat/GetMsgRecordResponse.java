/*
 * Pairs a list of MessageRecordDto entries with a total. Both are set through chaining setters and
 * printed by toString in the order resList, total. Nothing here checks that total matches the list
 * size, so the two values are only as consistent as the caller makes them.
 */
package com.cytaza.server.packet.user.response.chat;

import com.cytaza.server.packet.user.dto.MessageRecordDto;
import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

public class GetMsgRecordResponse extends Response {
    private List<MessageRecordDto> resList;
    private Long total;

    public List<MessageRecordDto> getResList() { return resList; }
    public Long getTotal() { return total; }

    public GetMsgRecordResponse setResList(List<MessageRecordDto> resList) {
        this.resList = resList;
        return this;
    }
    public GetMsgRecordResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    @Override
    public String toString() {
        return "GetMsgRecordResponse(resList=" + this.getResList() + ", total=" + this.getTotal() + ")";
    }
}
