/*
 * Loads the details of a product return, or cancels a return, by id through the after-sales
 * service. Both are one-shot requests whose success flag, message and response go straight to the
 * matching presenter result method. No state is kept between calls, so the two can be called in
 * any order.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.DetailsofrefundContract;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.service.ProductBackInfoResponse;
import com.velnetro.risense.repertory.webservice.service.AfterService;

public class DetailsofrefundWorker implements DetailsofrefundContract.DetailsofrefundExecuter {

    private DetailsofrefundContract.DetailsofrefundPresenter presenter;
    public DetailsofrefundWorker(DetailsofrefundContract.DetailsofrefundPresenter presenter) {
           this.presenter=presenter;
    }
    @Override
    public void productBackInfo(Long id) {
        // The response is forwarded without any check, so on failure the presenter must handle
        // whatever the callback supplies.
        WebServiceManage.getService(AfterService.class).productBackInfo(id).setCallback(new SCallBack<ProductBackInfoResponse>() {
            @Override
            public void callback(boolean isok, String msg, ProductBackInfoResponse res) {
                presenter.productBackInfoResult(isok,msg,res);
            }
        });
    }

    @Override
    public void cancelProductBack(Long id) {
        // Cancellation returns only the generic response type, so the presenter gets success and
        // message but no updated return details. Reloading the details takes a separate
        // productBackInfo call.
        WebServiceManage.getService(AfterService.class).cancelProductBack(id).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                presenter.cancelProductBackResult(isok,msg,res);
            }
        });
    }
}
