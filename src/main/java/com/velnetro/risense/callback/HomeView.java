/*
 * Implemented by the home screen to receive the outcome of each request as a success flag and
 * message, with the parsed reply where one exists. onBuyResult and onOrderResult carry no data.
 * onDataFailed reports a failure together with its isFromHttp flag.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.secondKill.PromotionGoodsListResponse;
import com.velnetro.risense.repertory.bean.response.GetIndexInfoResponse;
import com.velnetro.risense.repertory.bean.response.IndexCardNearMapResponse;
import com.velnetro.risense.repertory.bean.response.WeatherInfoResponse;

/**
 * Home screen: index, nearby map, weather, flash-sale goods and rush-buy results.
 */
public interface HomeView {
    void onIndexInfoResult(boolean success, String message, GetIndexInfoResponse response);
    void onNearbyResult(boolean success, String message, IndexCardNearMapResponse response);
    void onWeatherResult(boolean success, String message, WeatherInfoResponse getData);
    /**
     * Besides the goods reply, passes back the fromTabChange flag, rushTypeId and timeId to the
     * implementer.
     */
    void onRushGoodsResult(boolean success, String message, PromotionGoodsListResponse getData, boolean fromTabChange, long rushTypeId, String timeId);
    void onBuyResult(boolean success, String message);
    void onOrderResult(boolean success, String message);
    void onDataFailed(boolean isFromHttp, String message);
}
