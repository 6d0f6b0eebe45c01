package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.constant.StoreGoodsIndexType;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.callback.GoodsView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.StoreWebService;

import app.frame.executor.ActivityExecutor;

public class GoodsListPresenter implements ActivityExecutor {
    private GoodsView view;
    /**
     * Page to request. It starts at 1 and is reset to 1 on refresh.
     */
    private int pageNo = 1;

    public GoodsListPresenter(GoodsView view) {
        this.view = view;
    }

    public void loadGoods(boolean refresh, Long stationStoreId, StoreGoodsIndexType type) {
        if (refresh) {
            pageNo = 1;
        }
        // A load-more asks for the page after the last loaded one; the page only advances
        // once that request succeeds, so a failed page is asked for again on retry.
        final int requestPage = refresh ? 1 : pageNo + 1;
        WebServiceManage.getService(StoreWebService.class)
                .pageStoreGoods(requestPage, stationStoreId, type)
                .setCallback((b, s, r) -> {
                    if (b) {
                        pageNo = requestPage;
                    }
                    LoginUtil.checkLogin(r);
                    view.onProductListLoaded(refresh, b, s, r);
                });
    }
}
