/*
 * Cancels a product return request, or loads its details, through the product-back service. Each
 * response goes through the login check and then to the ProductBackCallback2 given at
 * construction.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.productBack.ProductBackInfoResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.ProductBackCallback2;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.ProductBackService;

import app.frame.executor.ActivityExecutor;

public class ProductBackPresenter implements ActivityExecutor {

    private ProductBackCallback2 view;

    public ProductBackPresenter(ProductBackCallback2 view) {
        this.view = view;
    }

    /**
     * The view receives the generic response through onCommonResult, whether or not the cancel
     * succeeded.
     */
    public void cancelProductBack(final Long id) {
        WebServiceManage.getService(ProductBackService.class).cancelProductBack(id)
            .setCallback(new SCallBack<Response>() {
                public void callback(boolean result, String msg, Response res) {
                    LoginUtil.checkLogin(res);
                    view.onCommonResult(result, msg, res);
                }
            });
    }

    /**
     * The flag, message and response go to the view as they are, even when the response is null.
     */
    public void loadProductBackInfo(final Long id) {
        WebServiceManage.getService(ProductBackService.class).fetchProductBackInfo(id)
            .setCallback(new SCallBack<ProductBackInfoResponse>() {
                public void callback(boolean result, String msg, ProductBackInfoResponse res) {
                    LoginUtil.checkLogin(res);
                    view.onProductBackInfo(result, msg, res);
                }
            });
    }



}
