/*
 * Serves store page data and follow or unfollow actions to a presenter, answering each request
 * through a callback. Store index responses are cached in the shared AppContext: getStoreInfo
 * answers from that cache when it holds an entry for the id, and otherwise fetches from
 * StoreService and caches the response before reporting. Follow changes go to the server first,
 * and only after a successful reply does the worker patch the cached store's followed flag and
 * adjust the logged-in user's favourite-store count.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.StoreAcContract;
import com.velnetro.risense.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.store.StoreIndexResponse;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.StoreService;

public class StoreAcWorker implements StoreAcContract.StoreAcExecuter {
    /**
     * Receives every result from this worker; it is set once in the constructor.
     */
    private StoreAcContract.StoreAcPresenter presenter;

    public StoreAcWorker(StoreAcContract.StoreAcPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getStoreInfo(final Long storeId) {

        StoreIndexResponse storeIndexResponse = AppContext.self().getStoreIndexResponse(storeId);
        if (storeIndexResponse == null) {

            WebServiceManage.getService(StoreService.class)
                    .storeIndex(storeId)
                    .setCallback(new SCallBack<StoreIndexResponse>() {
                        @Override
                        public void callback(boolean isok, String msg, StoreIndexResponse res) {
                            // Only a non-null response is cached, but the presenter is told of
                            // every outcome, including failures that carry no response.
                            if (res != null) {
                                AppContext.self().setStoreIndexResponse(res);
                            }
                            presenter.getStoreInforesult(isok, msg, res);
                        }
                    });
        }else{
            // A cache hit skips the network entirely and is reported as a success with an empty
            // message.
            presenter.getStoreInforesult(true,"",storeIndexResponse);
        }


    }


    @Override
    public void isfollowStore(boolean isfollow, final Long id) {
        // False means unfollow and true means follow; both branches report through the same
        // presenter method.
        if (!isfollow) {
            WebServiceManage.getService(StoreService.class)
                    .unFollowStore(id)
                    .setCallback(new SCallBack<Response>() {
                        @Override
                        public void callback(boolean isok, String msg, Response res) {
                            // The presenter hears the result before the local state is patched.
                            presenter.isfollowStoreresult(isok, msg, res);
                            if(isok){
                                StoreIndexResponse storeIndexResponse = AppContext.self().getStoreIndexResponse(id);
                                if(storeIndexResponse!=null){
                                    // The cached entry is changed in place, so a later
                                    // getStoreInfo for this id returns the new flag from the cache
                                    // without refetching.
                                    storeIndexResponse.setFollowed(0);
                                }
                                UserAccountBean currentLoginUser = AppContext.self().CURRENT_LOGIN_USER;
                                // Each successful unfollow lowers the count by one, for example
                                // from 5 to 4.
                                currentLoginUser.setFavStoreNum(currentLoginUser.getFavStoreNum()-1);
                            }
                        }
                    });
        } else {
            WebServiceManage.getService(StoreService.class)
                    .followStore(id)
                    .setCallback(new SCallBack<Response>() {
                        @Override
                        public void callback(boolean isok, String msg, Response res) {
                            presenter.isfollowStoreresult(isok, msg, res);
                            if(isok){
                                StoreIndexResponse storeIndexResponse = AppContext.self().getStoreIndexResponse(id);
                                if(storeIndexResponse!=null){
                                    // Mirrors the unfollow branch: the flag becomes 1 and the
                                    // count rises by one.
                                    storeIndexResponse.setFollowed(1);
                                }
                                UserAccountBean currentLoginUser = AppContext.self().CURRENT_LOGIN_USER;
                                currentLoginUser.setFavStoreNum(currentLoginUser.getFavStoreNum()+1);
                            }
                        }
                    });
        }
    }
}
