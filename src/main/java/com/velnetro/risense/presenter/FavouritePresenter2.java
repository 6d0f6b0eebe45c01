/*
 * Sends favourite requests through FavWebService and reports each reply to the
 * CommodityCollectionView given at construction. A successful deletion also lowers the logged-in
 * user's stored favourite counts and saves them to the local database. Loading keeps a page
 * counter that a refresh resets.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.constant.AppFavType;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.favourite.GetProductFavResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.CommodityCollectionView;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.FavWebService;

import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;

public class FavouritePresenter2 implements ActivityExecutor {

    private CommodityCollectionView view;

    public FavouritePresenter2(CommodityCollectionView view) {
        this.view = view;
    }

    /**
     * Last page requested by loadFavourites; it starts at 0, so the first load asks for page 1.
     */
    private int pageIndex = 0;

    public void removeFavourites(AppFavType type, ArrayList<Long > ids){
        WebServiceManage.getService(FavWebService.class)
                .delFav(type, ids)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isOk, String msg, Response res) {
                        // Every reply passes through LoginUtil.checkLogin before the view sees it;
                        // local counts change only when isOk is true.
                        LoginUtil.checkLogin(res);
                        view.onDeleteResult(isOk,msg);
                        if(isOk){
                            UserAccountBean  user = AppContext.self().CURRENT_LOGIN_USER;
                            if( type == AppFavType.FAV_PRODUCT ){
                                // Counts drop by the number of ids sent, e.g. 10 product
                                // favourites with 3 ids removed gives 7; any type other than
                                // FAV_PRODUCT is taken off the store count.
                                user.setFavProNum(user.getFavProNum()-ids.size());
                            }else{
                                user.setFavStoreNum(user.getFavStoreNum()-ids.size());
                            }
                            // Writes the changed counts to the row whose userId matches the
                            // current user.
                            DatabaseManage.update(user,"userId="+AppContext.self().CURRENT_LOGIN_USER.getUserId());

                        }
                    }
                })
        ;
    }

    public void loadFavourites(String title, final boolean refresh){
        if(refresh){
            pageIndex = 0;
        }
        // The counter is raised before the request, so refresh=true sends page 1 and later
        // non-refresh calls send 2, 3 and so on; refresh is handed back so the view can tell a new
        // list from an extra page.
        pageIndex ++;
        WebServiceManage.getService(FavWebService.class)
                .getProductFav(title,pageIndex)
                .setCallback(new SCallBack<GetProductFavResponse>() {
                    @Override
                    public void callback(boolean isOk, String msg, GetProductFavResponse res) {
                        LoginUtil.checkLogin(res);
                        view.onProductFavLoaded(isOk,msg,res,refresh);
                    }
                })
        ;
    }


}
