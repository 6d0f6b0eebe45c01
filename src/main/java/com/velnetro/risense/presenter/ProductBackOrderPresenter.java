/*
 * Loads the product-return order list ten at a time from ProductBackService, tracking the page in
 * pageIndex.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.v2.userOrder.ProductBackOrderResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.ProductBackOrderCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.ProductBackService;

import app.frame.executor.ActivityExecutor;

public class ProductBackOrderPresenter implements ActivityExecutor {
    private ProductBackOrderCallback view;
    /**
     * The last page requested; 0 means none yet, so the next request asks for page 1.
     */
    private int pageIndex = 0;

    public ProductBackOrderPresenter(ProductBackOrderCallback callback) {
        this.view = callback;
    }

    public void loadProductBackOrders(boolean isFresh) {
        if (isFresh) {
            pageIndex = 0;
        }
        // The counter advances before the reply arrives; a failed request steps it back.
        pageIndex++;
        // Example: a fresh load sends page 1 and the next load page 2. If page 2 fails the counter
        // returns to 1, so the following load retries page 2. isFresh is passed on to the view
        // with the result.
        WebServiceManage.getService(ProductBackService.class).fetchBackOrderPage(pageIndex, 10).setCallback(new SCallBack<ProductBackOrderResponse>() {
            @Override
            public void callback(boolean b, String s, ProductBackOrderResponse response) {
                if (!b) {
                    pageIndex--;
                }
                LoginUtil.checkLogin(response);
                view.onProductBackOrder(isFresh, b, s, response);
            }
        });
    }
}
