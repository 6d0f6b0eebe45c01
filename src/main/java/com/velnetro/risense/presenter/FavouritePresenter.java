/*
 * Removes and pages through the user's favourite stores, reporting to a StoreFavCallback. After a
 * successful delete, removeFavourites also lowers the favourite-store count on the logged-in user.
 * loadFavourites keeps a page counter across calls, so repeated loads walk forward through the
 * pages.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.constant.AppFavType;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.favourite.GetStoreFavResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.StoreFavCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.FavWebService;

import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;

public class FavouritePresenter implements ActivityExecutor {
    private StoreFavCallback view;
    /**
     * Number of the last page asked for; it is 0 until the first load, so the first request asks
     * for page 1.
     */
    private int pageNo = 0;

    public FavouritePresenter(StoreFavCallback view) {
        this.view = view;
    }

    public void removeFavourites(AppFavType type, ArrayList<Long> idList) {
        WebServiceManage.getService(FavWebService.class)
            .delFav(type, idList)
            .setCallback(new SCallBack<Response>() {
                @Override
                public void callback(boolean b, String s, Response response) {
                    LoginUtil.checkLogin(response);
                    view.onFavRemoved(b, s);
                    // Only a successful delete changes the count, and it drops by the number of
                    // ids sent: 3 ids from a count of 10 leaves 7. Duplicate ids in the list are
                    // each counted.
                    if (b) {
                        UserAccountBean accountBean = AppContext.self().CURRENT_LOGIN_USER;
                        accountBean.setFavStoreNum(accountBean.getFavStoreNum() - idList.size());
                    }
                }
            });
    }

    public void loadFavourites(String keyword, final boolean refresh) {
        if (refresh) {
            pageNo = 0;
        }
        // The increment comes after the reset, so a refresh asks for page 1 and each later load
        // asks for the next page; a failed request steps back so its page is asked for again.
        pageNo++;
        WebServiceManage.getService(FavWebService.class)
            .getStoreFav(keyword, pageNo)
            .setCallback(new SCallBack<GetStoreFavResponse>() {

                @Override
                public void callback(boolean b, String s,
                                     GetStoreFavResponse getStoreFavResponse) {
                    if (!b) {
                        // Trace: pages 1 and 2 succeed, then page 3 fails, so pageNo goes from 3
                        // back to 2 and the next load asks for 3 again. refresh is handed back to
                        // the view unchanged.
                        pageNo--;
                    }
                    LoginUtil.checkLogin(getStoreFavResponse);
                    view.onStoreFavLoaded(b, s, getStoreFavResponse, refresh);
                }
            });
    }
}
