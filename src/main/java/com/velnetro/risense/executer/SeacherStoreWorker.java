/*
 * Runs the store search and hot-search requests for the store search screen and hands each reply
 * to the presenter given at construction. Each method starts one web service call and returns at
 * once. The result arrives later through the callback, which passes the success flag, error
 * message and response through unchanged, so all handling of failures is left to the presenter.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.SeacherStoreContract;
import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.velnetro.risense.packet.user.response.store.SearchStoreRes;
import com.velnetro.risense.repertory.webservice.service.ProductService;
import com.velnetro.risense.repertory.webservice.service.StoreService;

public class SeacherStoreWorker implements SeacherStoreContract.SeacherStoreExecuter {

    private SeacherStoreContract.SeacherStorePresenter presenter;

    public SeacherStoreWorker(SeacherStoreContract.SeacherStorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void searchStore(String key) {
        // The second argument to searchStore is always null here; only the search key varies
        // between calls.
        WebServiceManage.getService(StoreService.class).searchStore(key, null).setCallback(new SCallBack<SearchStoreRes>() {

            @Override
            public void callback(boolean isok, String errormsg, SearchStoreRes response) {
                presenter.searchStoreResult(isok, errormsg, response);
            }
        });
    }

    @Override
    public void getHotSearch() {
        // The presenter gets the reply whether or not the call succeeded and decides for itself
        // what to show.
        WebServiceManage.getService(ProductService.class).getHotSearch(10).setCallback(new SCallBack<GetHotSearchResponse>() {
            @Override
            public void callback(boolean isok, String errormsg, GetHotSearchResponse response) {
                presenter.getHotSearchResult(isok, errormsg, response);
            }
        });
    }
}
