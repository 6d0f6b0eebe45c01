/*
 * Adds a product to the server-side shopping cart and keeps the logged-in user's cached cart count
 * in step. Separately, it splits a comma-joined id string for the view. The StringArrayCallback
 * receives both the add outcome and the split tags.
 */
package com.velnetro.risense.presenter;

import android.text.TextUtils;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.StringArrayCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.ShopCartWebService;

import app.frame.executor.ActivityExecutor;

public class CartAddPresenter implements ActivityExecutor {
    private StringArrayCallback view;

    public CartAddPresenter(StringArrayCallback view) {
        this.view = view;
    }

    /**
     * Only on success is the cached count raised by count and written back through
     * DatabaseManage.update, keyed on "userId=" plus the current id. For example, a cart of 3 plus
     * a count of 2 stores 5. The view is told in both cases.
     */
    public void addToCart(Long productId,int count) {
        WebServiceManage.getService(ShopCartWebService.class).addToShopCart(productId,count).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                if (b) {
                    UserAccountBean currentLoginUser = AppContext.self().CURRENT_LOGIN_USER;
                    currentLoginUser.setCartNum(currentLoginUser.getCartNum()+count);
                    DatabaseManage.update(currentLoginUser, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                }
                view.onOperationResult(b,s);
            }
        });
    }

    /**
     * A null or empty string gives onTagsLoaded(null) rather than an empty array. "4,7,9" gives
     * three elements, and String.split drops trailing empties, so "4,7," gives two.
     */
    public void splitIds(String ids) {
        String[] strs;
        if (!TextUtils.isEmpty(ids)) {
            strs = ids.split(",");
            view.onTagsLoaded(strs);
        }else {
            view.onTagsLoaded(null);
        }
    }

}
