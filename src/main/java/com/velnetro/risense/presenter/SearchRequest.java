/*
 * Backs a search page with two independent requests: hot search terms from ProductWebService and a
 * store search from StoreWebService. Each result passes through LoginUtil.checkLogin and then goes
 * to the matching StoreSearchCallback method with its flag, message and response.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.velnetro.risense.packet.user.response.store.SearchStoreRes;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.StoreSearchCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.ProductWebService;
import com.velnetro.risense.repertory.webservice.service.StoreWebService;

import app.frame.executor.ActivityExecutor;

/**
 * @Desctiption 搜索页面
 */
public class SearchRequest implements ActivityExecutor{

    private StoreSearchCallback view;

    public SearchRequest(StoreSearchCallback view) {
        this.view = view;
    }

    public void loadHotSearch() {
        // Requests 10 hot search terms, the same call and count as ProductRequest.loadHotSearch.
        WebTask<GetHotSearchResponse> task = WebServiceManage.getService(ProductWebService.class).getHotSearch(10);
        task.setCallback(new SCallBack<GetHotSearchResponse>() {
            @Override
            public void callback(boolean b, String s, GetHotSearchResponse res) {
                LoginUtil.checkLogin(res);
                view.onHotSearch(b, s, res);
            }
        });
    }

    public void searchStores(String keyWord) {
        // The keyword is the only search input; the second searchStore argument is always null.
        WebTask<SearchStoreRes> task = WebServiceManage.getService(StoreWebService.class).searchStore(keyWord,null);
        task.setCallback(new SCallBack<SearchStoreRes>() {
            @Override
            public void callback(boolean b, String s, SearchStoreRes res) {
                LoginUtil.checkLogin(res);
                view.onStoreSearch(b, s, res);
            }
        });
    }


}
