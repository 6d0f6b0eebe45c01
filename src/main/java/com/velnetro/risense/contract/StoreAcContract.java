/*
 * Pairs a store executer with a presenter. The executer fetches store info by id and follows or
 * unfollows a store, chosen by the isfollow flag. The presenter returns a boolean, a message and a
 * StoreIndexResponse or a generic Response.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.store.StoreIndexResponse;

public class StoreAcContract {
    public interface StoreAcExecuter extends BaseExecuter{
        void getStoreInfo(Long storeId);
        void isfollowStore(boolean isfollow, Long storeId);
    }

    public interface StoreAcPresenter extends BasePresenter{
        void getStoreInforesult(boolean b, String msg, StoreIndexResponse response);
        void isfollowStoreresult(boolean b, String msg,Response response);
    }


}
