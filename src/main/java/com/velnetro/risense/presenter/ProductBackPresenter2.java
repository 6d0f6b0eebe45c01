/*
 * Lists product-return orders page by page and cancels one by id through ProductBackService,
 * reporting both to the ProductBackCallback view. The list keeps its own page counter, so callers
 * only say whether to restart from the first page.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.userOrder.ProductBackOrderResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.ProductBackCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.ProductBackService;

import app.frame.executor.ActivityExecutor;

public class ProductBackPresenter2 implements ActivityExecutor {

    private ProductBackCallback view;
    public ProductBackPresenter2(ProductBackCallback view) {
        this.view = view;
    }


    public void cancelProductBack(Long id){
        WebServiceManage.getService(ProductBackService.class).cancelProductBack(id).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response response) {
                // No login check runs on cancel; success and message go to the view and the
                // response is dropped.
                view.onProductBackCancelled(success,message);
            }
        });
    }

    /**
     * Last page requested, starting at 0; loadProductBacks advances it before sending and steps it
     * back on failure.
     */
    private int page = 0;
    public void loadProductBacks(boolean reset){
        if (reset){
            page = 0;
        }
        page++;
        WebServiceManage.getService(ProductBackService.class).fetchProductBackOrderPage(page).setCallback(new SCallBack<ProductBackOrderResponse>() {
            @Override
            public void callback(boolean success, String message, ProductBackOrderResponse response) {
                if (!success) {
                    page--;
                }
                LoginUtil.checkLogin(response);
                // reset is echoed first, so a reset call that asked page 1 reaches the view with
                // reset true and can be told apart from a follow-on page.
                view.onProductBackOrderLoaded(reset,success,message,response);
            }
        });
    }

}
