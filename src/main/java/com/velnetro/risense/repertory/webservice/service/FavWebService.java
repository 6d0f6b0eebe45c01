/*
 * Builds favourite requests for the user app and passes each to the inherited request helper,
 * along with a path field and the response class to parse into, then returns the resulting
 * WebTask. Adding takes one id and removal takes a list of ids. Both list queries take a keyword
 * and a page number.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.constant.AppFavType;
import com.cytaza.server.packet.user.request.favourite.AddFavRequest;
import com.cytaza.server.packet.user.request.favourite.DelFavRequest;
import com.cytaza.server.packet.user.request.favourite.GetProductFavRequest;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.favourite.GetProductFavResponse;
import com.cytaza.server.packet.user.response.favourite.GetStoreFavResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

import java.util.ArrayList;

public class FavWebService extends BaseWebService {
  private String addFavPath="/api/user_app/fav/addFav";
  private String delFavPath="/api/user_app/fav/delFav";
  private String productFavPath="/api/user_app/fav/getProductFav";
  private String storeFavPath="/api/user_app/fav/getStoreFav";
  //添加收藏
  public WebTask<Response> addFav(AppFavType favType, Long fid){
    AddFavRequest request=new AddFavRequest();
    request.setFavType(favType);
    request.setFid(fid);
    // One favourite is added per call, and the type says which kind of item the id refers to.
    return  this.request(addFavPath,request,null,Response.class);
  }
  //取消收藏
  public WebTask<Response> delFav(AppFavType favType,ArrayList<Long> fidLists){
    DelFavRequest request =new DelFavRequest();
    request.setFavType(favType);
    // Several ids of the same favourite type go out in one call.
    request.setFidList(fidLists);
    return this.request(delFavPath,request,null,Response.class);
  }
//获取商品收藏列表
public WebTask<GetProductFavResponse> getProductFav(String keyWord, int page){
  GetProductFavRequest request =new GetProductFavRequest();
  request.setKeyWord(keyWord);
  request.setPage(page);
  // Page size is fixed at 10 here and in getStoreFav, so callers choose only the page number.
  request.setSize(10);
  return this.request(productFavPath,request,null,GetProductFavResponse.class);
  }
  //获取店铺收藏列表
  public WebTask<GetStoreFavResponse> getStoreFav(String keyWord, int page){
    // The store list reuses the product request type, so both lists send the same keyword, page
    // and size fields. Only the path and the response class differ.
    GetProductFavRequest request =new GetProductFavRequest();
    request.setKeyWord(keyWord);
    request.setPage(page);
    request.setSize(10);
    return this.request(storeFavPath,request,null, GetStoreFavResponse.class);
  }

}
