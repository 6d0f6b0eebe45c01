/*
 * Declares a store search by merchant name and a hot search fetch, with callbacks that return
 * SearchStoreRes and GetHotSearchResponse. The hot search pair has the same signatures as in the
 * shop search contract.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.velnetro.risense.packet.user.response.store.SearchStoreRes;

public class SeacherStoreContract {

    public interface SeacherStoreExecuter extends BaseExecuter {
        void searchStore(String merchantName);
        void getHotSearch();
    }

    public interface SeacherStorePresenter extends BasePresenter{
        void searchStoreResult(boolean isOk,String msg, SearchStoreRes storeList);
        void getHotSearchResult(boolean isOk, String msg, GetHotSearchResponse hotSearchResponse);
    }
}
