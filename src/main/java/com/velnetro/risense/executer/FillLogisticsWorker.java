/*
 * Submits the shipping details for sending a returned product back and passes the server's answer
 * to the presenter.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.FillLogisticsContract;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.AfterService;

public class FillLogisticsWorker implements FillLogisticsContract.FillLogisticsExecuter{
    private FillLogisticsContract.FillLogisticsPresenter presenter;
    public FillLogisticsWorker(FillLogisticsContract.FillLogisticsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void productBackUserDelivery(Long id, String name, String phone, String code, String expressCompanyName) {
        // All five fields go to the after-sales service unchanged, with no checks here. The
        // presenter gets the success flag, message and generic response, so any feedback on bad
        // input comes only from the server message.
        WebServiceManage.getService(AfterService.class).productBackUserDelivery(id, name, phone, code, expressCompanyName).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                presenter.productBackUserDeliveryResult(isok, msg, res);
            }
        });
    }
}
