/*
 * Requests delivery tracking for one order from OrderService and relays the response to the
 * presenter, unchanged and regardless of success.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.LogisticsContract;
import com.velnetro.risense.packet.user.response.order.GetExpressResponse;
import com.velnetro.risense.repertory.webservice.service.OrderService;

public class LogisticsWorker implements LogisticsContract.LogisticsExecuter {
    private LogisticsContract.LogisticsPresente logisticsPresente;

    public LogisticsWorker(LogisticsContract.LogisticsPresente logisticsPresente) {
        this.logisticsPresente = logisticsPresente;
    }

    @Override
    public void getExpress(Long orderid) {
        // The request is asynchronous: this method returns before any result, and the result comes
        // back only through getExpressResult.
        WebServiceManage.getService(OrderService.class).getExpress(orderid).setCallback(new SCallBack<GetExpressResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetExpressResponse res) {
                logisticsPresente.getExpressResult(isok, msg, res);
            }
        });
    }
}
