/*
 * Loads one page from pageOrderPlatformCards through VirtualCardService and reports it to an
 * OrderCardCallback; every filter and the paging come from the caller.
 */
package com.velnetro.risense.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.OrderCardCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.PageOrderCardResponse;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

import app.frame.executor.ActivityExecutor;

public class OrderCardPresenter implements ActivityExecutor {

    private OrderCardCallback view;

    public OrderCardPresenter(OrderCardCallback view) {
        this.view = view;
    }

    /**
     * orderType and userCardStatus are passed to pageOrderPlatformCards unchanged, alongside page
     * number and size. The answer goes through LoginUtil.checkLogin before onOrderCardPageLoaded.
     */
    public void loadOrderCards(int pageNo, int pageSize, Long orderType, Long userCardStatus) {
        WebServiceManage.getService(VirtualCardService.class)
                .pageOrderPlatformCards(pageNo, pageSize, orderType, userCardStatus)
                .setCallback(new SCallBack<PageOrderCardResponse>() {
                    @Override
                    public void callback(boolean b, String s, PageOrderCardResponse pageOrderCardResponse) {
                        LoginUtil.checkLogin(pageOrderCardResponse);
                        view.onOrderCardPageLoaded(b, s, pageOrderCardResponse);
                    }
                });
    }
}
