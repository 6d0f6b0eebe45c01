/*
 * Pages through a store's products of a given index type and reports each page to a
 * ProductListView. It keeps the page counter between calls, so a load-more continues where the
 * last page ended.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.constant.GetStoreIndexType;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.ProductListView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.StoreWebService;

import app.frame.executor.ActivityExecutor;

public class StoreGoodsPresenter implements ActivityExecutor {
    private ProductListView view;
    /**
     * Last page asked for; 0 before the first load.
     */
    private int pageNo = 0;

    public StoreGoodsPresenter(ProductListView view) {
        this.view = view;
    }

    public void loadProductList(boolean refresh, Long stationStoreId, GetStoreIndexType type) {
        if (refresh) {
            pageNo = 0;
        }
        // The increment comes after the reset, so a refresh asks for page 1 and later loads
        // advance by one; a failed request steps back so its page is asked for again.
        pageNo++;
        // The counter moves when the request is sent, so two loads started before either answers
        // ask for consecutive pages, e.g. 2 and 3.
        WebServiceManage.getService(StoreWebService.class)
                .pageStoreProducts(pageNo, stationStoreId, type)
                .setCallback(new SCallBack<GetProductListPageResponse>() {
                    @Override
                    public void callback(boolean b, String s, GetProductListPageResponse getProductListPageResponse) {
                        if (!b) {
                            // Failure rolls back before the view is told, so a retry started from
                            // onProductListResult asks for the same page.
                            pageNo--;
                        }
                        LoginUtil.checkLogin(getProductListPageResponse);
                        view.onProductListResult(refresh, b, s, getProductListPageResponse);
                    }
                });
    }
}
