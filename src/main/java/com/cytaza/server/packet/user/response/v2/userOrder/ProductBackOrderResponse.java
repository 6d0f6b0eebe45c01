/*
 * Paged response for returned products: one page of ProductBackList entries plus the overall
 * count.
 */
package com.cytaza.server.packet.user.response.v2.userOrder;

import com.cytaza.server.packet.user.response.common.Response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * total is stored apart from resList, so it need not equal resList.size().
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
public class ProductBackOrderResponse extends Response {
    /** 响应列表 */
    private List<ProductBackList> resList;
    /** 总个数 */
    private Long total;

}
