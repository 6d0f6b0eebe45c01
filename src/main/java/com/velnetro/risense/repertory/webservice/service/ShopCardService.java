/*
 * Builds shopping cart requests to add, change, remove and list items, and hands each to a method
 * inherited from BaseWebService. Each call passes a fixed path, null as the third argument and the
 * response class. Adding and changing both fill an AddToShopCartRequest and differ only in the
 * path they post to and in num being int or Integer.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.cytaza.server.packet.user.request.shopcart.AddToShopCartRequest;
import com.cytaza.server.packet.user.request.shopcart.DelFromShopCartRequest;
import com.velnetro.risense.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.shopcart.GetShopCartAllResponse;

import java.util.ArrayList;

public class ShopCardService extends BaseWebService {
    private String addToShopCartstr="/api/user_app/shopCart/addToShopCart";
    private String changeShopCartstr="/api/user_app/shopCart/changeShopCart";
    private String delFromShopCartstr="/api/user_app/shopCart/delFromShopCart";
    private String getShopCartAllstr="/api/user_app/shopCart/getShopCartAll";
    /**
     * 加入购物车
     * @param id
     * @param num
     * @return
     */

    public WebTask<Response> addToShopCart(Long id,int num){
        AddToShopCartRequest addToShopCartRequest = new AddToShopCartRequest();
        addToShopCartRequest.setProductId(id);
        addToShopCartRequest.setProductNum(num);
        return super.request(addToShopCartstr,addToShopCartRequest,null,Response.class);
    }

    /**
     * 更新购物车
     * @param id
     * @param num
     * @return
     */

    public WebTask<Response> changeShopCart(Long id,Integer num){
        // Reuses AddToShopCartRequest with the same two fields as addToShopCart. num is an Integer
        // here, so null can be passed, whereas addToShopCart takes a primitive int.
        AddToShopCartRequest addToShopCartRequest = new AddToShopCartRequest();
        addToShopCartRequest.setProductId(id);
        addToShopCartRequest.setProductNum(num);
        return super.request(changeShopCartstr,addToShopCartRequest,null,Response.class);
    }

    /**
     * 从购物车删除
     * @param arrayList
     * @return
     */

    public WebTask<Response> delFromShopCart(ArrayList<Long> arrayList){
        DelFromShopCartRequest delFromShopCartRequest = new DelFromShopCartRequest();
        // Takes an ArrayList rather than any List, so callers must pass that concrete type.
        delFromShopCartRequest.setProductIdList(arrayList);
        return super.request(delFromShopCartstr,delFromShopCartRequest,null,Response.class);
    }

    /**
     * 获得购物车所有
     * @return
     */
    public WebTask<GetShopCartAllResponse> getShopCartAll(){
        // Takes no input, so null stands in for the request object.
        return super.request(getShopCartAllstr,null,null,GetShopCartAllResponse.class);
    }
}
