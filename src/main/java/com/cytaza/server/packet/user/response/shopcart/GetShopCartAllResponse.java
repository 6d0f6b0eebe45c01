/*
 * Response payload wrapping the full list of shopping-cart entries. Its only setter stores the
 * list and returns this, and Lombok generates the getter and toString.
 */
package com.cytaza.server.packet.user.response.shopcart;

import com.cytaza.server.packet.user.dto.ShopCartListDto;
import com.cytaza.server.packet.user.response.common.Response;
import lombok.Getter;
import lombok.ToString;

import java.util.List;

/**
 * @ClassName: GetShopCartAllResponse
 */
@ToString
public class GetShopCartAllResponse extends Response {

    @Getter
    private List<ShopCartListDto> resList;

    public GetShopCartAllResponse() {
        super();
    }

    public GetShopCartAllResponse setResList(List<ShopCartListDto> resList) {
        this.resList = resList;

        return this;
    }
}
