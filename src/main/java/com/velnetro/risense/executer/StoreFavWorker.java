/*
 * Loads the user's favourite stores page by page and deletes favourites, both through FavService.
 * The page counter lives in the worker between calls, so loads without refresh walk through pages
 * 1, 2, 3 and so on, while a refresh restarts at page 1. A successful delete lowers the logged-in
 * user's favourite-store count by the number of ids sent.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.StoreFavContract;
import com.cytaza.server.packet.user.constant.AppFavType;
import com.velnetro.risense.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.favourite.GetStoreFavResponse;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.FavService;

import java.util.ArrayList;

public class StoreFavWorker implements StoreFavContract.StoreFavExecuter{
    private StoreFavContract.StoreFavPresenter  shopFavPresenter;
    /**
     * Last page number asked for; 0 means none yet, so the first request asks for page 1.
     */
    private int page=0;

    public StoreFavWorker(StoreFavContract.StoreFavPresenter shopFavPresenter) {
        this.shopFavPresenter = shopFavPresenter;
    }

    @Override
    public void getStoreFav(String keywork,  final boolean isresfuh) {
        if(isresfuh){
            // Set to 0 so that the increment below makes page 1 the target of a refresh.
            page=0;
        }
        // The page is advanced before the request; a failed load steps it back, so that page is
        // asked for again.
        page++;
        WebServiceManage.getService(FavService.class)
                .getStoreFav(keywork,page)
                .setCallback(new SCallBack<GetStoreFavResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, GetStoreFavResponse res) {
                        if(!isok){
                            page--;
                        }
                        // The refresh flag is handed back unchanged, so the presenter knows which
                        // kind of load this answer belongs to.
                        shopFavPresenter.getStoreFavresult(isok,msg,res,isresfuh);
                    }
                });
    }

    @Override
    public void delfav(AppFavType appFavType, final ArrayList<Long> idarr) {
        WebServiceManage.getService(FavService.class)
                .delFav( appFavType,  idarr)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        shopFavPresenter.delfavresult(isok,msg);
                        if(isok){
                            UserAccountBean currentLoginUser = AppContext.self().CURRENT_LOGIN_USER;
                            // The count drops by the size of the id list, so deleting three ids
                            // from a count of 7 leaves 4; the list is final so this callback can
                            // read it.
                            currentLoginUser.setFavStoreNum(currentLoginUser.getFavStoreNum()-idarr.size());
                        }
                    }
                });
    }
}
