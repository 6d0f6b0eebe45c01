/*
 * Issues the home screen's remote calls: flash-sale buying, cancelling and result checks, the
 * promotion goods list, nearby cards, index info and weather. Each method starts one request on
 * FlashSaleWebService or UserWebService and calls back one HomeView method. Every callback except
 * loadPromotionGoods narrows success to success with a non-null response, and only the three calls
 * returning a plain Response run LoginUtil.checkLogin first. The presenter keeps no state beyond
 * the view, so the methods can be called in any order.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.secondKill.PromotionGoodsListResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.HomeView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.response.GetIndexInfoResponse;
import com.velnetro.risense.repertory.bean.response.IndexCardNearMapResponse;
import com.velnetro.risense.repertory.bean.response.WeatherInfoResponse;
import com.velnetro.risense.repertory.webservice.service.FlashSaleWebService;
import com.velnetro.risense.repertory.webservice.service.UserWebService;

import app.frame.executor.ActivityExecutor;

public class HomePresenter implements ActivityExecutor {

    /**
     * All results go to this view; it is assigned once in the constructor.
     */
    private HomeView view;

    public HomePresenter(HomeView view) {
        this.view = view;
    }

    /**
     * Sends buyRushGood(id, value) and reports through onBuyResult; for example a callback with
     * success true but a null response reaches the view as false.
     */
    public void updateUserField(long id, String value) {
        WebServiceManage.getService(FlashSaleWebService.class).buyRushGood(id, value).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response response) {
                LoginUtil.checkLogin(response);
                view.onBuyResult(success && response != null, message);
            }
        });
    }

    /**
     * Calls cancelRush(id) and reports through onDataFailed, with the same success-and-non-null
     * rule as updateUserField.
     */
    public void loadUserInfo(long id) {
        WebServiceManage.getService(FlashSaleWebService.class).cancelRush(id).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response response) {
                LoginUtil.checkLogin(response);
                view.onDataFailed(success && response != null, message);
            }
        });
    }

    /**
     * success is passed through unnarrowed here, and refresh, activityId and keyword are echoed
     * back with the result so the view receives the request's own parameters without keeping them
     * itself.
     */
    public void loadPromotionGoods(Long activityId, String keyword, int page, int size, boolean refresh) {
        WebServiceManage.getService(FlashSaleWebService.class).getActivityList(activityId, keyword, page, size).setCallback(new SCallBack<PromotionGoodsListResponse>() {
            @Override
            public void callback(boolean success, String message, PromotionGoodsListResponse response) {
                view.onRushGoodsResult(success, message, response, refresh, activityId, keyword);
            }
        });
    }

    /**
     * success is narrowed to a non-null response, so onNearbyResult never gets success together
     * with a null response.
     */
    public void loadNearbyMap(LocationDTO location, Long id) {
        WebServiceManage.getService(UserWebService.class).getNearCardList(location, id).setCallback(new SCallBack<IndexCardNearMapResponse>() {
            @Override
            public void callback(boolean success, String message, IndexCardNearMapResponse response) {
                view.onNearbyResult(success && response != null, message, response);
            }
        });
    }


    /**
     * Fetches index info for the given type; success reaches onIndexInfoResult only with a
     * non-null response, and no login check runs.
     */
    public void loadIndexInfo(Integer type) {
        WebServiceManage.getService(UserWebService.class).getIndexInfo(type).setCallback(new SCallBack<GetIndexInfoResponse>() {
            @Override
            public void callback(boolean success, String message, GetIndexInfoResponse response) {
                view.onIndexInfoResult(success && response != null, message, response);
            }
        });
    }

    /**
     * Calls checkBuyResult(id) and reports through onOrderResult. checkLogin runs before the view
     * is told.
     */
    public void removeUser(long id) {
        WebServiceManage.getService(FlashSaleWebService.class).checkBuyResult(id).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response response) {
                LoginUtil.checkLogin(response);
                view.onOrderResult(success && response != null, message);
            }
        });
    }

    /**
     * Fetches weather for id; like loadIndexInfo it skips checkLogin and narrows success by a null
     * check before onWeatherResult.
     */
    public void loadWeather(Long id) {
        WebServiceManage.getService(UserWebService.class).getWeather(id).setCallback(new SCallBack<WeatherInfoResponse>() {
            @Override
            public void callback(boolean success, String message, WeatherInfoResponse response) {
                view.onWeatherResult(success && response != null, message, response);
            }
        });
    }

}
