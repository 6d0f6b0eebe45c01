/*
 * Pages through the reviews of one product for the EvaluateView2, keeping the current page number
 * between calls and running the login check on each reply.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.product.GetProductReviewPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.EvaluateView2;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.ProductWebService;

import app.frame.executor.ActivityExecutor;

public class ProductReviewPresenter implements ActivityExecutor {
    private EvaluateView2 view;
    private int pageNum = 0;

    public ProductReviewPresenter(EvaluateView2 view) {
        this.view = view;
    }

    /**
     * first resets the counter, so the request asks for page 1, and each later call asks for the
     * next page. For example, a first call followed by two more gives pages 1, 2 and 3. The
     * counter advances even if a request fails, and first is echoed to onReviewsLoaded with the
     * reply.
     */
    public void loadReviews(final Long productId, final boolean first, Integer size) {
        if (first) {
            pageNum = 0;
        }
        pageNum++;
        WebServiceManage.getService(ProductWebService.class).getProductReviewPage(pageNum, productId, size).setCallback(new SCallBack<GetProductReviewPageResponse>() {

            @Override
            public void callback(boolean b, String s, GetProductReviewPageResponse responseObject) {
                LoginUtil.checkLogin(responseObject);
                view.onReviewsLoaded(b,s, responseObject, first);
            }
        });
    }
}
