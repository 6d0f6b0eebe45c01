/*
 * Fetches the car washers belonging to one store from WasherService and forwards the flag, message
 * and full response to the presenter given at construction.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.CarWashingListContract;
import com.velnetro.risense.packet.user.response.carWasher.GetStoreCarWasherResponse;
import com.velnetro.risense.repertory.webservice.service.WasherService;

public class CarWashingWorker implements CarWashingListContract.CarWashingExecuter {

    private CarWashingListContract.CarWashingPresenter presenter;

    public CarWashingWorker(CarWashingListContract.CarWashingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getStoreCarWasher(Long storeId) {
        // Each call issues a new request; this class caches nothing, so repeated calls go to the
        // server again.
        WebServiceManage.getService(WasherService.class).getStoreCarWasher(storeId).setCallback(new SCallBack<GetStoreCarWasherResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetStoreCarWasherResponse res) {
                presenter.getStoreCarWasherResult(isok,msg,res);
            }
        });
    }
}
