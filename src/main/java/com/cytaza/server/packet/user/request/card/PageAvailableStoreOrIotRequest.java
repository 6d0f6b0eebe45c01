/*
 * Paged request holding a request ID and an integer request type; its setters return void, so they
 * cannot be chained, and it declares no toString of its own.
 */
package com.cytaza.server.packet.user.request.card;

import com.cytaza.server.packet.user.request.common.PageRequest;

public class PageAvailableStoreOrIotRequest extends PageRequest {

    private Long requestId;

    private Integer requestType;

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public void setRequestType(Integer requestType) {
        this.requestType = requestType;
    }

    public Long getRequestId() {
        return requestId;
    }

    public Integer getRequestType() {
        return requestType;
    }
}
