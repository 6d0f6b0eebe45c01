/*
 * Pages through the user's product favorites and deletes favorites for the favorites screen. The
 * page field is the only state: getProductFav advances it before each request, and the callback
 * steps it back when the request fails. The presenter receives each page together with the refresh
 * flag it was loaded with.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.ShopFavContract;
import com.cytaza.server.packet.user.constant.AppFavType;
import com.velnetro.risense.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.favourite.GetProductFavResponse;
import com.velnetro.risense.repertory.webservice.service.FavService;

import java.util.ArrayList;

public class ShopFavWorker implements ShopFavContract.ShopFavExecuter {
    /**
     * Number of the last page requested; 0 means none yet, so the first request after construction
     * or a refresh asks for page 1.
     */
    private int page = 0;
    private ShopFavContract.ShopFavPresenter shopFavPresenter;

    public ShopFavWorker(ShopFavContract.ShopFavPresenter shopFavPresenter) {
        this.shopFavPresenter = shopFavPresenter;
    }

    @Override
    public void getProductFav(String keywords, final boolean isresfuh) {
        // A refresh resets to 0 and the increment below makes it 1. For example: refresh gives
        // page 1, and the next two loads give pages 2 and 3. A failed request steps the page back,
        // so that page is asked for again.
        if (isresfuh) {
            page = 0;
        }
        page++;
        WebServiceManage.getService(FavService.class).getProductFav(keywords, page).setCallback(new SCallBack<GetProductFavResponse>() {
            @Override
            public void callback(boolean isok, String errormsg, GetProductFavResponse response) {
                if (!isok) {
                    page--;
                }
                shopFavPresenter.getProductFavresult(isok, errormsg, response, isresfuh);
            }
        });
    }

    @Override
    public void delfav(AppFavType favType, final ArrayList<Long> arrayList) {
        WebServiceManage.getService(FavService.class).delFav(favType, arrayList).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String errormsg, Response response) {
                shopFavPresenter.delfavresult(isok, errormsg);
                if (isok) {
                    // The counter is lowered by the number of ids sent, so three deleted favorites
                    // lower it by three; the presenter is called before this update, so at that
                    // point it still sees the old count.
                    AppContext.self().CURRENT_LOGIN_USER.setFavProNum(AppContext.self().CURRENT_LOGIN_USER.getFavProNum() - arrayList.size());
                }
            }
        });
    }
}
