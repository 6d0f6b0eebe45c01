/*
 * Submits a product review through OrderWebService when the page-query callback fires, then runs
 * the login check and passes the outcome to the EvaluateView.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.EvaluateView;
import com.velnetro.risense.callback.PageQueryCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;

public class ReviewSubmitPresenter implements PageQueryCallback {
    private EvaluateView view;

    public ReviewSubmitPresenter(EvaluateView view) {
        this.view = view;
    }

    @Override
    public void onPageQuery(Long productId, String images, String star, Integer score, Integer isPublish) {
        WebServiceManage.getService(OrderWebService.class).createProductReview(productId, images, star, score, isPublish).setCallback(new SCallBack<Response>() {

            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                view.onCommentResult(b,s, response);
            }
        });
    }
}
