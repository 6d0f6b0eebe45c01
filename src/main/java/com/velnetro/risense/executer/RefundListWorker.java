/*
 * Loads the return and exchange order list page by page from the after-sales service. A counter
 * kept between calls decides which page each request asks for, and the raw response is passed to
 * the presenter together with the refresh flag.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.RefundListContract;
import com.velnetro.risense.packet.user.response.service.GetProductBackOrderResponse;
import com.velnetro.risense.repertory.webservice.service.AfterService;

public class RefundListWorker implements RefundListContract.RefundListExecuter {
    private RefundListContract.RefundListPresenter presenter;
    /**
     * Holds the last page requested; 0 means nothing has been loaded yet, so the first request
     * asks for page 1.
     */
    private int page = 0;

    public RefundListWorker(RefundListContract.RefundListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 获取退换货列表
     *
     * @param isrefush
     */
    @Override
    public void getProductBackOrderPage(final boolean isrefush) {
        // A refresh resets the counter to 0 and then increments it, so a refresh always requests
        // page 1. Load-more just increments, for example 3 becomes 4.
        if (isrefush) {
            page = 0;
        }
        page++;
        final int requestedPage = page;
        WebServiceManage.getService(AfterService.class).getProductBackOrderPage(page).setCallback(new SCallBack<GetProductBackOrderResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetProductBackOrderResponse res) {
                // A failed request steps the counter back only if no later call has moved it.
                // After a failed refresh it returns to 0, so the next load-more asks for page 1
                // again.
                if (!isok && page == requestedPage) {
                    page--;
                }
                presenter.getProductBackOrderPageresult(isrefush, isok, msg, res);
            }
        });
    }
}
