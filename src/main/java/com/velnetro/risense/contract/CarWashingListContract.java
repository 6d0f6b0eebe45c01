/*
 * Declares a request for the car washers of one store, and a callback with success, message and
 * GetStoreCarWasherResponse.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.carWasher.GetStoreCarWasherResponse;

public class CarWashingListContract {
    public interface CarWashingExecuter extends BaseExecuter {
        /**
         * storeId is a boxed Long, so null can be passed, and the contract sets no handling for
         * that case.
         */
        void getStoreCarWasher(Long storeId);
    }

    public interface CarWashingPresenter extends BasePresenter {
        void getStoreCarWasherResult(boolean success, String message, GetStoreCarWasherResponse res);
    }
}
