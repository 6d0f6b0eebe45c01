/*
 * Serves the product page fragment: it splits a comma-separated picture string locally and adds a
 * product to the shopping cart through the cart service. The split answers the presenter at once,
 * while the cart add answers later from its callback.
 */
package com.velnetro.risense.executer;

import android.text.TextUtils;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.ShopfragmentContract;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.ShopCardService;

public class ShopfragmentWorker implements ShopfragmentContract.ShopfragmentExecuter {

    private ShopfragmentContract.ShopfragmentPresenter presenter;

    public ShopfragmentWorker(ShopfragmentContract.ShopfragmentPresenter presenter) {
        this.presenter = presenter;
    }
    /**
     * 拆分图片链接
     * @param str
     */
    @Override
    public void stringsplit(String str) {
        if(!TextUtils.isEmpty(str)) {
            // For example "a,b" gives ["a","b"]; String.split drops trailing empty pieces, so
            // "a,b," also gives two elements.
            String[] sp = str.split(",");
            presenter.stringsplitresult(sp);
        }else{
            // A null or empty string gives null to the presenter, not an empty array.
            presenter.stringsplitresult(null);
        }
    }

    /**
     * 添加到购物车
     * @param productId
     * @param crtNum
     */
    @Override
    public void addToShopCart(Long productId, final int crtNum) {
        WebServiceManage.getService(ShopCardService.class).addToShopCart(productId, crtNum).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String errormsg, Response response) {
                if(isok){
                    // On success the cart count on the logged-in user grows by crtNum before the
                    // presenter is told, so the presenter already sees the new count.
                    AppContext.self().CURRENT_LOGIN_USER.setCartNum(AppContext.self().CURRENT_LOGIN_USER.getCartNum() + crtNum);
                }
                presenter.addToShopCartresult(isok, errormsg);
            }
        });
    }
}
