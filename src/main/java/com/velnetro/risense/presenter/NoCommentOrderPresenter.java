/*
 * Pages through order items that have no comment yet. It keeps the page number as presenter state
 * and reports each response to the OrderUnEvaluatedView with the refresh flag, after a login
 * check.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.order.OrderProductNoCommentItemResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.OrderUnEvaluatedPresenter;
import com.velnetro.risense.callback.OrderUnEvaluatedView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;

public class NoCommentOrderPresenter implements OrderUnEvaluatedPresenter {

    /**
     * Number of the last page asked for; a refresh makes the next request ask for page 1.
     */
    private int page=0;

    private OrderUnEvaluatedView listener;

    public NoCommentOrderPresenter(OrderUnEvaluatedView listener) {
        this.listener = listener;
    }

    @Override
    public void loadPage(boolean isRefresh) {
        if(isRefresh){
            page=0;
        }
        // The page advances when the request is sent; a failed load steps it back, so that page
        // is asked for again.
        page++;
        WebServiceManage.getService(OrderWebService.class).getProductNoCommentItems(page).setCallback(new SCallBack<OrderProductNoCommentItemResponse>() {
            @Override
            public void callback(boolean result, String msg, OrderProductNoCommentItemResponse res) {
                // Example: page is 2 and that request fails, so page goes back to 1 and the next
                // loadPage(false) asks for page 2 again.
                if (!result) {
                    page--;
                }
                LoginUtil.checkLogin(res);
                // The login check and the view call run for both success and failure.
                listener.onNoCommentItemsLoaded(result, msg, res, isRefresh);
            }
        });
    }
}
