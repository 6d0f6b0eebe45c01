/*
 * Response payload holding a list of after-sale records and a total. Callers fill it by chaining
 * the setters, each of which stores its argument and returns this, while Lombok generates the
 * getters and toString.
 */
package com.cytaza.server.packet.user.response.service;

import com.cytaza.server.packet.user.dto.ProductBackListDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

/**
 * @ClassName: GetProductBackOrderResponse
 */
@ToString
public class GetProductBackOrderResponse extends Response {

    /**
     * 售后记录
     */
    @Getter
    private List<ProductBackListDto> resList;
    /**
     * 总数
     */
    @Getter
    private Long total;

    public GetProductBackOrderResponse() {
        super();
    }

    public GetProductBackOrderResponse setResList(List<ProductBackListDto> resList) {
        this.resList = resList;

        return this;
    }

    /**
     * Total is set separately from resList and is not derived from its size, so a paged list can
     * hold fewer items than total says.
     */
    public GetProductBackOrderResponse setTotal(Long total) {
        this.total = total;

        return this;
    }
}
