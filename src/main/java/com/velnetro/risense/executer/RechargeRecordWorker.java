/*
 * Fetches one page of member recharge records from the store service and hands the raw response to
 * the presenter given at construction. There is no paging state here; the caller chooses pageNum
 * and pageSize for each call.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.RechargeRecordContact;
import com.cytaza.server.packet.user.response.store.GetRechargeListPageResponse;
import com.velnetro.risense.repertory.webservice.service.StoreService;

public class RechargeRecordWorker implements RechargeRecordContact.RechargeRecordExecute {
    private RechargeRecordContact.RechargeRecordPresenter presenter;

    public RechargeRecordWorker(RechargeRecordContact.RechargeRecordPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * b端-获取会员充值单分页
     *
     * @param pageNum
     * @param pageSize
     */
    @Override
    public void getRechargeListPage(int pageNum, int pageSize) {
        // Both paging arguments go straight into the request, and the response is forwarded
        // unchanged together with the success flag and message.
        WebServiceManage.getService(StoreService.class).getRechargeListPage(pageNum, pageSize).setCallback(new SCallBack<GetRechargeListPageResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetRechargeListPageResponse res) {
                presenter.getRechargeListPageResult(isok, msg, res);
            }
        });
    }
}
