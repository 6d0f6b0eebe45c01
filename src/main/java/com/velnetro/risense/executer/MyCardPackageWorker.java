/*
 * Retrieves the card counts for the card-package screen from CardService and passes the flag,
 * message and response straight to the presenter.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.MyCardPackageContract;
import com.velnetro.risense.packet.user.response.card.GetCardCountResponse;
import com.velnetro.risense.repertory.webservice.service.CardService;

public class MyCardPackageWorker implements MyCardPackageContract.MyCardPackageExecute {
    private MyCardPackageContract.MyCardPackagePresenter presenter;

    public MyCardPackageWorker(MyCardPackageContract.MyCardPackagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void count() {
        // Asynchronous: count returns at once, and the presenter hears back only through
        // countResult, one reply per request.
        WebServiceManage.getService(CardService.class).count().setCallback(new SCallBack<GetCardCountResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetCardCountResponse res) {
                presenter.countResult(isok, msg, res);
            }
        });

    }
}
