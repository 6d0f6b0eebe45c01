package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.constant.StoreType;
import com.velnetro.risense.packet.user.response.carWasher.GetNearbyCarWasherResponse;
import com.velnetro.risense.packet.user.response.store.GetStoreOnMapResponse;

public class HomeNewContract {

    public interface HomeNewExecute extends BaseExecuter {
        /**
         * The order here is longitude then latitude, while getNearbyOnMap takes latitude then
         * longitude. Swapping them shifts the queried point.
         */
        void getNearByCarFromLocal(Double longitude, Double latitude);

        /**
         * The presenter has separate store and fuel map callbacks, and both carry
         * GetStoreOnMapResponse.
         */
        void getNearbyOnMap(StoreType carWash,Double latitude, Double longitude);
    }

    public interface HomeNewPresenter extends BasePresenter<HomeNewExecute> {

        void getNearbyCarWasherResult(boolean success, String message,Double latitude, Double longitude, GetNearbyCarWasherResponse res);

        void getStoreOnMapResult(boolean success, String message, Double latitude, Double longitude, GetStoreOnMapResponse res);
        void getFuelOnMapResult(boolean success, String message, Double latitude, Double longitude, GetStoreOnMapResponse res);
    }
}
