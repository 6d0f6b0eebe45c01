/*
 * Loads the full shopping cart and deletes cart entries for the cart screen presenter. Loading
 * only forwards the server reply. Deleting also changes the cart count on the logged-in user in
 * AppContext when the server accepts the change, and then reports the outcome.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.ShoppingCartContract;
import com.velnetro.risense.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.shopcart.GetShopCartAllResponse;
import com.velnetro.risense.repertory.webservice.service.ShopCardService;

import java.util.ArrayList;

public class ShoppingCartWorker implements ShoppingCartContract.ShoppingcartExecuter {

    private ShoppingCartContract.ShoppingcartPresenter shoppingcartPresenter;

    public ShoppingCartWorker(ShoppingCartContract.ShoppingcartPresenter shoppingcartPresenter) {
        this.shoppingcartPresenter = shoppingcartPresenter;
    }

    /**
     * 加载购物车数据
     */
    @Override
    public void getShopCartAll() {
        WebServiceManage.getService(ShopCardService.class).getShopCartAll().setCallback(new SCallBack<GetShopCartAllResponse>() {

            @Override
            public void callback(boolean isok, String errormsg, GetShopCartAllResponse response) {
                // The whole reply, including failures, goes to the presenter; no copy of the cart
                // is kept here.
                shoppingcartPresenter.getShopCartAllresult(isok, errormsg, response);
            }
        });
    }

    @Override
    public void deltecar(final ArrayList<Long> arrayList, final Integer cartnum) {
        WebServiceManage.getService(ShopCardService.class).delFromShopCart(arrayList).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String errormsg, Response response) {
                if (isok) {
                    // cartnum is added as given, so the caller sets both the size and the sign of
                    // the change; for example, passing -2 brings a count of 5 down to 3. The count
                    // stays unchanged when the request fails.
                    AppContext.self().CURRENT_LOGIN_USER.setCartNum(AppContext.self().CURRENT_LOGIN_USER.getCartNum() + cartnum);
                }
                shoppingcartPresenter.delteresult(isok, errormsg);
            }
        });
    }
}
