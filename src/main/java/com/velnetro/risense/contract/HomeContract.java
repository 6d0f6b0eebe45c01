/*
 * Declares an argument-free rolling ad list request, and a callback with success, message and
 * GetRollAdListResponse. The presenter is typed with this executer.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.common.GetRollAdListResponse;

public class HomeContract {
    public interface HomeExecuter extends BaseExecuter {
        void getRollAdList();
    }

    public interface HomePresenter extends BasePresenter<HomeExecuter> {
        void rolladdlistresult(boolean success,String message, GetRollAdListResponse getRollAdListResponse);
    }
}
