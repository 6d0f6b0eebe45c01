/*
 * Drives the physical-card screen: one method loads a searched, paged list of the user's cards,
 * and the other sends a loss report for a single card. Both run the login check and pass on a
 * success flag that also requires a non-null response.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.PhysicalCardCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.PhysicalCardPageV3Response;
import com.velnetro.risense.repertory.webservice.service.PhysicalCardWebService;

import app.frame.executor.ActivityExecutor;

public class PhysicalCardPresenter implements ActivityExecutor {
    private PhysicalCardCallback view;

    public PhysicalCardPresenter(PhysicalCardCallback view) {
        this.view = view;
    }

    /**
     * searchValue, pageNum and pageSize go to pageCards unchanged. Paging state stays with the
     * caller.
     */
    public void loadPhysicalCards(String searchValue, int pageNum, int pageSize) {
        WebServiceManage.getService(PhysicalCardWebService.class).pageCards(searchValue,pageNum,pageSize).setCallback(new SCallBack<PhysicalCardPageV3Response>() {
            @Override
            public void callback(boolean b, String s, PhysicalCardPageV3Response responseObject) {
                LoginUtil.checkLogin(responseObject);
                view.onPhysicalCardPageLoaded(b && responseObject != null, s, responseObject);
            }
        });
    }

    /**
     * Calls reportLoss with the card id and the given cause, and reports through
     * onCardOperationResult. Success again needs both b and a non-null response.
     */
    public void bindPhysicalCard(long userPhysicalCardId,String loseCause) {
        WebServiceManage.getService(PhysicalCardWebService.class).reportLoss(userPhysicalCardId,loseCause).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response responseObject) {
                LoginUtil.checkLogin(responseObject);
                view.onCardOperationResult(b && responseObject != null, s, responseObject);
            }
        });
    }
}
