/*
 * Implements OrderRefundPresenter by asking ProductBackService for the refundable list of one
 * order product and handing the reply to the OrderRefundView passed in.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.v2.productBack.GetCanBackListResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.OrderRefundPresenter;
import com.velnetro.risense.callback.OrderRefundView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.ProductBackService;

public class ProductBackPresenter3 implements OrderRefundPresenter {

    private OrderRefundView view;

    public ProductBackPresenter3(OrderRefundView view) {
        this.view = view;
    }

    @Override
    public void getCanBackList(long orderProductId) {
        WebServiceManage.getService(ProductBackService.class)
                .fetchCanBackList(orderProductId)
                .setCallback(new SCallBack<GetCanBackListResponse>() {
                    @Override
                    public void callback(boolean isOk, String msg, GetCanBackListResponse res) {
                        // The login check runs first; the success flag, message and response then
                        // reach the view unchanged.
                        LoginUtil.checkLogin(res);
                        view.onCanBackListLoaded(isOk,msg,res);
                    }
                })
        ;
    }


}
