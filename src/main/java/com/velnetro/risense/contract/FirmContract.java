/*
 * Declares an argument-free store list request, and a callback with success, message and
 * GetStoreListRes. The presenter is typed with this executer.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.store.GetStoreListRes;

public class FirmContract {
    public interface FrimPresenter extends BasePresenter<FrimExecuter> {
        void firmlistresult(boolean success,String message, GetStoreListRes getStoreListRes);

    }

    public interface FrimExecuter extends BaseExecuter {
        void getfirmlsit();
    }
}
