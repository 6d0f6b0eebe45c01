/*
 * Fetches the full store list in one request, with no paging or parameters, and passes the outcome
 * to the presenter.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.FirmContract;
import com.velnetro.risense.packet.user.response.store.GetStoreListRes;
import com.velnetro.risense.repertory.webservice.service.DirectoriesService;

public class FirmListWorker implements FirmContract.FrimExecuter {
    private FirmContract.FrimPresenter p;

    public FirmListWorker(FirmContract.FrimPresenter p) {
        this.p = p;
    }

    @Override
    public void getfirmlsit() {
        // Each call sends a new request; nothing is cached, so repeated calls reload the whole
        // list.
        WebServiceManage.getService(DirectoriesService.class).getStoreList().setCallback(new SCallBack<GetStoreListRes>() {
            @Override
            public void callback(boolean isok, String msg, GetStoreListRes res) {
                p.firmlistresult(isok,msg,res);
            }
        });
    }
}
