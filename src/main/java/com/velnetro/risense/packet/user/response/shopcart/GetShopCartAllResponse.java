/*
 * Response payload carrying a shopping cart's entries as a list of cart DTOs. setResList returns
 * this, so it can be chained with other setters before the response is returned.
 */
package com.velnetro.risense.packet.user.response.shopcart;

import com.cytaza.server.packet.user.dto.ShopCartListDto;
import com.velnetro.risense.packet.user.response.common.Response;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class GetShopCartAllResponse extends Response {

    private List<ShopCartListDto> resList;

    public GetShopCartAllResponse setResList(List<ShopCartListDto> resList) {
        this.resList = resList;
        return this;
    }

    public List<ShopCartListDto> getResList() {
        return resList;
    }

}
