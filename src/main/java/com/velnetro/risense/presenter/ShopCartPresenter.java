/*
 * Loads the whole shopping cart and removes selected products from it for a ShopCartCallback view,
 * keeping the logged-in user's cached cart count in step with removals. Both calls run the login
 * check on the reply first.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.shopcart.GetShopCartAllResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.ShopCartCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.ShopCartWebService;

import app.frame.executor.ActivityExecutor;

import java.util.ArrayList;

public class ShopCartPresenter implements ActivityExecutor {
    private ShopCartCallback view;

    public ShopCartPresenter(ShopCartCallback view) {
        this.view = view;
    }

    /**
     * The ids go to the server in one request. count is used only locally, to adjust the cached
     * total.
     */
    public void removeFromCart(ArrayList<Long> selectedProductId, Integer count) {
        WebServiceManage.getService(ShopCartWebService.class).delFromShopCart(selectedProductId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                if (b) {
                    UserAccountBean currentLoginUser = AppContext.self().CURRENT_LOGIN_USER;
                    // The cached count never goes below zero. A cart of 5 less 2 stores 3, while 2
                    // less 2 or 2 less 3 stores 0, because the subtraction runs only when the
                    // count is strictly greater.
                    if (currentLoginUser.getCartNum() > count)
                        currentLoginUser.setCartNum(currentLoginUser.getCartNum() - count);
                    else {
                        currentLoginUser.setCartNum(0L);
                    }
                    // The adjusted bean is written back under the current user's id. The view
                    // hears onCartError for success and failure alike, with b telling them apart.
                    DatabaseManage.update(currentLoginUser, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                }
                view.onCartError(b,s);
            }
        });
    }

    /**
     * Fetches all cart entries and forwards the reply to onShopCartLoaded without touching the
     * cached count.
     */
    public void loadShopCart() {
        WebServiceManage.getService(ShopCartWebService.class).getShopCartAll().setCallback(new SCallBack<GetShopCartAllResponse>() {
            @Override
            public void callback(boolean b, String s, GetShopCartAllResponse getShopCartAllResponse) {
                LoginUtil.checkLogin(getShopCartAllResponse);
                view.onShopCartLoaded(b,s,getShopCartAllResponse);
            }
        });
    }
}
