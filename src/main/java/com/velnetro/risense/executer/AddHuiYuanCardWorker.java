/*
 * Runs three independent StoreService requests, each reporting to the presenter stored at
 * construction: a store status check, a store search narrowed to one store, and enabling a
 * membership card from the given card details. They share no state and need no call order. The
 * status check forwards its response whole, while enabling the card reports only the flag and
 * message.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.AddHuiYuanCardContract;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.store.CheckStoreStatusResponse;
import com.velnetro.risense.packet.user.response.store.SearchStoreRes;
import com.velnetro.risense.repertory.webservice.service.StoreService;

public class AddHuiYuanCardWorker implements AddHuiYuanCardContract.AddHuiYuanCardExecute {

    private AddHuiYuanCardContract.AddHuiYuanCardPresenter presenter;

    public AddHuiYuanCardWorker(AddHuiYuanCardContract.AddHuiYuanCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void checkStoreStatus(Long storeId) {
        WebServiceManage.getService(StoreService.class).checkStoreStatus(storeId).setCallback(new SCallBack<CheckStoreStatusResponse>() {
            @Override
            public void callback(boolean isok, String msg, CheckStoreStatusResponse res) {
                presenter.checkStoreStatusResult(isok,msg,res);
            }
        });
    }

    @Override
    public void searchStore(Long storeId) {
        // Only storeId is supplied as a search argument; the first argument is null.
        WebServiceManage.getService(StoreService.class).searchStore(null,storeId).setCallback(new SCallBack<SearchStoreRes>() {
            @Override
            public void callback(boolean isok, String msg, SearchStoreRes res) {
                if(isok){
                    // A successful call still counts as a failure unless the list holds a non-null
                    // first entry. Only that first store is handed on, so with three matches the
                    // other two are dropped.
                    if(res != null && res.getStoreList() != null && !res.getStoreList().isEmpty() && res.getStoreList().get(0) != null){
                        presenter.searchStoreResult(isok,msg,res.getStoreList().get(0));
                    }else{
                        // An empty or missing result is reported with isok false, a fixed message
                        // and a null store, so the presenter handles it through the same path as a
                        // failed request.
                        presenter.searchStoreResult(false,"搜索结果为空",null);
                    }
                }else{
                    presenter.searchStoreResult(false,msg,null);
                }
            }
        });
    }

    @Override
    public void enableMembershipCard(Long storeId, String cardName, Integer cardZipCode, String cardPhone, String cardCompanyName, String cardTaxId, String cardAddress) {
        WebServiceManage.getService(StoreService.class).enableMembershipCard(storeId,cardName,cardZipCode,cardPhone,cardCompanyName,cardTaxId,cardAddress).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                presenter.enableMembershipCardResult(isok,msg);
            }
        });
    }


}
