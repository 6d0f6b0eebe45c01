/*
 * Response body that returns the category tree's top level together with a version string, using
 * Lombok accessors and chained setters.
 */
package com.cytaza.server.packet.user.response.product;

import com.cytaza.server.packet.user.dto.ProductTypeDto;
import com.cytaza.server.packet.user.response.common.Response;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.List;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class GetProductTypeListResponse extends Response {
    private List<ProductTypeDto> rootList;  //一级分类
    /**
     * Sent alongside rootList and set separately; no code here checks or derives it.
     */
    private String typeVer; //版本
}
