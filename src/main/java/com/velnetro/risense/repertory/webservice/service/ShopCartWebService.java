/*
 * Performs the shopping-cart calls: listing all items, adding, changing a quantity and removing
 * products. Each method builds its request, if it has one, and hands it with a path held in an
 * instance field to the inherited request, returning the WebTask. None of the methods change those
 * fields.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.request.shopcart.AddToShopCartRequest;
import com.cytaza.server.packet.user.request.shopcart.DelFromShopCartRequest;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.shopcart.GetShopCartAllResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

import java.util.ArrayList;

/**
 * 购物车操作
 */
public class ShopCartWebService extends BaseWebService {

    /**
     * The endpoint paths are per-instance fields read by the methods below; getShopCartAll reads
     * this one.
     */
    private String getShopCartAllUrl = "/api/user_app/shopCart/getShopCartAll";
    private String addToShopCartUrl = "/api/user_app/shopCart/addToShopCart";
    private String changeShopCartUrl = "/api/user_app/shopCart/changeShopCart";
    private String delFromShopCartUrl = "/api/user_app/shopCart/delFromShopCart";

    /**
     * 添加商品到购物车
     *
     * @param goodId  商品id
     * @param goodNum 商品购买数量
     */
    public WebTask<Response> addToShopCart(Long goodId, int goodNum) {
        AddToShopCartRequest request = new AddToShopCartRequest();
        request.setProductId(goodId);
        request.setProductNum(goodNum);
        return this.request(addToShopCartUrl, request, null, Response.class);
    }

    /**
     * 修改购物车中的商品数量
     *
     * @param goodId  商品id
     * @param goodNum 商品购买数量
     */
    public WebTask<Response> changeShopCart(Long goodId, Integer goodNum) {
        // Reuses the add request type, so a quantity change carries the same product id and count
        // fields as addToShopCart but goes to the change path.
        AddToShopCartRequest request = new AddToShopCartRequest();
        request.setProductId(goodId);
        request.setProductNum(goodNum);
        return this.request(changeShopCartUrl, request, null, Response.class);
    }

    /**
     * 删除购物车中的商品
     */
    public WebTask<Response> delFromShopCart(ArrayList<Long> productIdList) {
        DelFromShopCartRequest request = new DelFromShopCartRequest();
        // The given list is passed to the request as is, so several products can be removed in one
        // call.
        request.setProductIdList(productIdList);
        return this.request(delFromShopCartUrl, request, null, Response.class);
    }

    /**
     * 获取所有商品
     */
    public WebTask<GetShopCartAllResponse> getShopCartAll() {
        // No request body is built; null is passed as the request object.
        return this.request(getShopCartAllUrl, null, null, GetShopCartAllResponse.class);
    }
}
