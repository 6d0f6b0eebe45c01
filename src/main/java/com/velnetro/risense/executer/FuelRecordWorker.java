/*
 * Loads one page of the user's fuel order history and passes the result to the presenter.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.FuelRecordContact;
import com.cytaza.server.packet.user.response.fuel.FuelOrderPageResponse;
import com.velnetro.risense.repertory.webservice.service.FuelService;

public class FuelRecordWorker implements FuelRecordContact.FuelRecordExecute {

    private FuelRecordContact.FuelRecordPresenter presenter;

    public FuelRecordWorker(FuelRecordContact.FuelRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getFuelPage(int page,int size) {
            // Unlike the workers that keep their own counter, this one takes page and size from
            // the caller. The presenter therefore owns paging, including retrying a page that
            // failed.
            WebServiceManage.getService(FuelService.class).fuelOrderPage(page, size).setCallback(new SCallBack<FuelOrderPageResponse>() {
                @Override
                public void callback(boolean isok, String msg, FuelOrderPageResponse res) {
                    presenter.getFuelResult(isok,msg,res);
                }
            });
    }
}
