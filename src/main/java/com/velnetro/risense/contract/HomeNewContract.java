/*
 * Splits the new home screen into three roles. A view receives index, weather, nearby map,
 * promotion goods and rush-buy results. An executer issues nearby washer and map queries, and a
 * presenter receives those query results with the coordinates passed back. The view does not
 * extend BasePresenter, so it has no executer binding.
 */
package com.velnetro.risense.contract;

import com.cytaza.server.packet.user.response.secondKill.PromotionGoodsListResponse;
import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.constant.StoreType;
import com.velnetro.risense.packet.user.response.carWasher.GetNearbyCarWasherResponse;
import com.velnetro.risense.packet.user.response.store.GetStoreOnMapResponse;
import com.velnetro.risense.repertory.bean.response.GetIndexInfoResponse;
import com.velnetro.risense.repertory.bean.response.IndexCardNearMapResponse;
import com.velnetro.risense.repertory.bean.response.WeatherInfoResponse;

public class HomeNewContract {

    /** The new home screen: index page, weather, nearby points, flash-sale goods and rush buying. */
    public interface HomeNewView {
        void onIndexInfoResult(boolean success, String msg, GetIndexInfoResponse bean);

        void onWeatherResult(boolean result, String msg, WeatherInfoResponse temperatureBen);

        /**
         * Along with the response, passes back an int position and an int map type.
         */
        void onNearMapResult(boolean result, String msg, IndexCardNearMapResponse bean, int pos, int mapType);

        /**
         * Along with the response, returns the isFisrt flag and the current type id and time id
         * that the result belongs to.
         */
        void onPromotionGoodsResult(boolean success, String msg, PromotionGoodsListResponse bean, boolean isFisrt, long currentTypeId, String currentTimeId);

        void onRushBuyResult(boolean success, String msg);

        void onRushBuyStatusResult(boolean success, String msg);

        void onCancelRushBuyResult(boolean success, String msg);
    }

    public interface HomeNewExecute extends BaseExecuter {
        /**
         * Parameters run longitude then latitude here, but latitude then longitude in
         * getNearbyOnMap and in every presenter callback, so the order must be checked at each
         * call site.
         */
        void getNearByCarFromLocal(Double longitude, Double latitude);

        /**
         * A StoreType is passed in, while store and fuel answers arrive through two separate
         * callbacks sharing GetStoreOnMapResponse.
         */
        void getNearbyOnMap(StoreType carWash,Double latitude, Double longitude);
    }

    public interface HomeNewPresenter extends BasePresenter<HomeNewExecute> {

        void getNearbyCarWasherResult(boolean success, String message,Double latitude, Double longitude, GetNearbyCarWasherResponse res);

        void getStoreOnMapResult(boolean success, String message, Double latitude, Double longitude, GetStoreOnMapResponse res);
        void getFuelOnMapResult(boolean success, String message, Double latitude, Double longitude, GetStoreOnMapResponse res);
    }
}
