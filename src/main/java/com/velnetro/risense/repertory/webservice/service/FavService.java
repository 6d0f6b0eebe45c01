/*
 * Adds, removes and pages through favourites through four fav endpoints. Each method builds its
 * request packet and hands it to the inherited request method. The favourite kind is chosen by an
 * AppFavType on add and delete, but for reads by the choice of method. Both paging reads send a
 * fixed page size of 10, and their page number comes from the caller.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.cytaza.server.packet.user.constant.AppFavType;
import com.cytaza.server.packet.user.request.favourite.AddFavRequest;
import com.cytaza.server.packet.user.request.favourite.DelFavRequest;
import com.cytaza.server.packet.user.request.favourite.GetProductFavRequest;
import com.velnetro.risense.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.favourite.GetProductFavResponse;
import com.cytaza.server.packet.user.response.favourite.GetStoreFavResponse;

import java.util.ArrayList;

public class FavService extends BaseWebService {
    private String addFavstr = "/api/user_app/fav/addFav";
    private String delFavstr = "/api/user_app/fav/delFav";
    private String getProductFavstr="/api/user_app/fav/getProductFav";
    private String getStoreFavstr = "/api/user_app/fav/getStoreFav";

    public WebTask<Response> addFav(AppFavType favType,Long productid){
        AddFavRequest addFavRequest=new AddFavRequest();
        addFavRequest.setFavType(favType);
        // One id is sent per add, while delFav takes a whole list of ids in one call.
        addFavRequest.setFid(productid);
        return request(addFavstr,addFavRequest,null,Response.class);
    }

    public WebTask<Response> delFav(AppFavType favType,ArrayList<Long> productids){
        DelFavRequest delFavRequest=new DelFavRequest();
        delFavRequest.setFavType(favType);
        delFavRequest.setFidList(productids);
        return request(delFavstr,delFavRequest,null,Response.class);
    }

    public WebTask<GetProductFavResponse> getProductFav(String keyWord,int page){
        GetProductFavRequest getProductFavRequest=new GetProductFavRequest();
        getProductFavRequest.setKeyWord(keyWord);
        getProductFavRequest.setPage(page);
        // The size is fixed at 10, so page 2 asks for items 11 to 20 if paging is by whole pages
        // of that size.
        getProductFavRequest.setSize(10);
        return request(getProductFavstr,getProductFavRequest,null,GetProductFavResponse.class);
    }

    public WebTask<GetStoreFavResponse> getStoreFav(String keyWord,int page){
        // Reuses GetProductFavRequest with the same fields as getProductFav; only the path and
        // response class differ for store favourites.
        GetProductFavRequest getProductFavRequest=new GetProductFavRequest();
        getProductFavRequest.setKeyWord(keyWord);
        getProductFavRequest.setPage(page);
        getProductFavRequest.setSize(10);
        return request(getStoreFavstr,getProductFavRequest,null,GetStoreFavResponse.class);
    }
}
