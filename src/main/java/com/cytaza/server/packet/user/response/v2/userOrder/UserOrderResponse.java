/*
 * Paged response for user orders: one page of OrderInfoItem entries plus the overall count.
 */
package com.cytaza.server.packet.user.response.v2.userOrder;

import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Extends the shared Response base. total is stored apart from resList and need not match its
 * size.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class UserOrderResponse extends Response {
    /** 响应列表 */
    private List<OrderInfoItem> resList;
    /** 总个数 */
    private Long total;

}
