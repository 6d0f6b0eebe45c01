/*
 * Returns a list of MessageRecordDto alongside a Long total as a Response. The total is set
 * separately and is not derived from resList.
 */
package com.velnetro.risense.packet.user.response.chat;

import com.velnetro.risense.packet.user.dto.MessageRecordDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetMsgRecordResponse extends Response {
    private List<MessageRecordDto> resList;

    /**
     * Left null until setTotal runs; nothing here checks it against resList.size().
     */
    private Long total;

    public GetMsgRecordResponse setResList(List<MessageRecordDto> resList) {
        this.resList = resList;
        return this;
    }

    public GetMsgRecordResponse setTotal(Long total) {
        this.total = total;
        return this;
    }

    public List<MessageRecordDto> getResList() {
        return resList;
    }

    public Long getTotal() {
        return total;
    }
}
