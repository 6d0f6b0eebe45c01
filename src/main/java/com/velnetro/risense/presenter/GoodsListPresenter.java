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
        } else {
            // The page advances before the request, so the load after page 1 asks for page 2,
            // whether or not page 1 succeeded.
            pageNo++;
        }
        WebServiceManage.getService(StoreWebService.class)
                .pageStoreGoods(pageNo, stationStoreId, type)
                .setCallback((b, s, r) -> {
                    LoginUtil.checkLogin(r);
                    view.onProductListLoaded(refresh, b, s, r);
                });
    }
}
