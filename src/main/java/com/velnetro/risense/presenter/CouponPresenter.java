/*
 * Sends a coupon query to the virtual card service and hands the paged order-card response to the
 * PageOrderCardCallback, after running the login check on it.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.request.v2.order.FindCouponRequest;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.PageOrderCardCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.PageOrderCardResponse;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

import app.frame.executor.ActivityExecutor;

public class CouponPresenter implements ActivityExecutor {

    private PageOrderCardCallback view;

    public CouponPresenter(PageOrderCardCallback view) {
        this.view = view;
    }

    /**
     * The request object is passed through as built by the caller; no paging state is kept here.
     */
    public void loadCoupons(FindCouponRequest findCouponRequest) {
        WebServiceManage.getService(VirtualCardService.class)
            .pageOrderCards(findCouponRequest).setCallback(new SCallBack<PageOrderCardResponse>() {
                public void callback(boolean result, String msg, PageOrderCardResponse res) {
                    // Runs for failed calls too, before the view sees the result.
                    LoginUtil.checkLogin(res);
                    view.onPageOrderCardLoaded(result, msg, res);
                }
            });

    }
}
