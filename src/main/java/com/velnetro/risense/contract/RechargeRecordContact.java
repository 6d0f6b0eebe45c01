/*
 * Declares the paged request for recharge records, which takes a page number and a page size, and
 * the callback that returns the page response with a success flag and a message.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.response.store.GetRechargeListPageResponse;

public class RechargeRecordContact {
    public interface RechargeRecordPresenter extends BasePresenter<RechargeRecordExecute>{
        void getRechargeListPageResult(boolean isOk, String msg, GetRechargeListPageResponse response);
    }

    public interface RechargeRecordExecute extends BaseExecuter{
        void getRechargeListPage(int currentPage, int pageSize);
    }
}
