/*
 * Acts as the paging listener for a recharge list: each onPagingChanged call requests that page
 * and size from StoreWebService and hands the result to the RechargeListCallback view. Unlike the
 * other list presenters it keeps no page counter; the paging source decides which page to ask for.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.store.GetRechargeListPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.PagingCallback;
import com.velnetro.risense.callback.RechargeListCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.StoreWebService;

public class RechargePresenter implements PagingCallback {

    private RechargeListCallback view;
    public RechargePresenter(RechargeListCallback view) {
        this.view = view;
    }


    @Override
    public void onPagingChanged(int page, int size) {
        WebServiceManage.getService(StoreWebService.class).getRechargeListPage(page, size).setCallback(new SCallBack<GetRechargeListPageResponse>() {
            @Override
            public void callback(boolean success, String message, GetRechargeListPageResponse response) {
                LoginUtil.checkLogin(response);
                // checkLogin runs before the view is told, and success is forwarded without a null
                // check.
                view.onRechargeListLoaded(success,message,response);
            }
        });
    }
}
