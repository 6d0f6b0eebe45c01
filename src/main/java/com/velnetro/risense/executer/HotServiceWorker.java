/*
 * Pages through the hot-service list and keeps the current page number between calls, so each call
 * without a refresh fetches the next page.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.HotServiceContract;
import com.cytaza.server.packet.user.constant.AppSortBy;
import com.cytaza.server.packet.user.response.product.GetHotServicePageResponse;
import com.velnetro.risense.repertory.webservice.service.ProductService;

public class HotServiceWorker implements HotServiceContract.HotServiceExecuter {
    private HotServiceContract.HotServicePresenter presenter;
    /**
     * Last page requested, counted from 1: a refresh resets it to 0, and every call increments it
     * before the request.
     */
    private int page;

    public HotServiceWorker(HotServiceContract.HotServicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getHotServiceAll(boolean isresufh, Long areaid, AppSortBy appSortBy) {
        if (isresufh) {
            page = 0;
        }
        // Example: a refresh sets page to 0 and page 1 is fetched; the next call without a refresh
        // fetches page 2.
        page++;
        WebServiceManage.getService(ProductService.class).getHotServiceAll(page, areaid, appSortBy).setCallback(new SCallBack<GetHotServicePageResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetHotServicePageResponse res) {
                if (!isok) {
                    // On failure the counter steps back, so a retry asks for the same page. A
                    // failed page 3 leaves the counter at 2, and the next call requests page 3
                    // again.
                    page--;
                }
                presenter.getHotServiceAllResult(isok, msg, res, isresufh);
            }
        });
    }
}
