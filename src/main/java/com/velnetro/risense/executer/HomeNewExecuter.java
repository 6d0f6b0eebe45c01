package com.velnetro.risense.executer;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.secondKill.PromotionGoodsListResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.contract.HomeNewContract;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.response.GetIndexInfoResponse;
import com.velnetro.risense.repertory.bean.response.IndexCardNearMapResponse;
import com.velnetro.risense.repertory.bean.response.WeatherInfoResponse;
import com.velnetro.risense.repertory.webservice.service.FlashSaleWebService;
import com.velnetro.risense.repertory.webservice.service.UserWebService;

import com.velnetro.frame.executer.BaseExecuter;

/**
 * The new home screen's requests: index page, weather, nearby points, flash-sale goods and rush
 * buying. Each answer goes to the matching HomeNewView method.
 */
public class HomeNewExecuter implements BaseExecuter {
    private final HomeNewContract.HomeNewView view;

    public HomeNewExecuter(HomeNewContract.HomeNewView view) {
        this.view = view;
    }

    public void loadIndexInfo(int page) {
        WebServiceManage.getService(UserWebService.class).getIndexInfo(page)
                .setCallback((boolean ok, String msg, GetIndexInfoResponse res) -> view.onIndexInfoResult(ok && res != null, msg, res));
    }

    public void loadWeather(Long cityId) {
        WebServiceManage.getService(UserWebService.class).getWeather(cityId)
                .setCallback((boolean ok, String msg, WeatherInfoResponse res) -> view.onWeatherResult(ok && res != null, msg, res));
    }

    /**
     * The nearby points of every kind around location. type ("ALL", "WASHER", "FUEL", "WATER",
     * "SHOWER") names the kind the screen will show; the server answers all kinds, and pos and
     * mapType come back with the answer so the screen can place it.
     */
    public void loadNearMap(String type, LocationDTO location, int pos, int mapType) {
        WebServiceManage.getService(UserWebService.class).getNearCardList(location, null)
                .setCallback((boolean ok, String msg, IndexCardNearMapResponse res) -> view.onNearMapResult(ok && res != null, msg, res, pos, mapType));
    }

    /** A page of a flash-sale's goods; first, the promotion id and time go back with the answer. */
    public void loadPromotionGoods(Long promotionId, String timeShow, int size, int page, boolean first) {
        WebServiceManage.getService(FlashSaleWebService.class).getActivityList(promotionId, timeShow, size, page)
                .setCallback((boolean ok, String msg, PromotionGoodsListResponse res) ->
                        view.onPromotionGoodsResult(ok && res != null, msg, res, first, promotionId == null ? 0 : promotionId, timeShow));
    }

    public void rushBuy(long activityId, String key) {
        WebServiceManage.getService(FlashSaleWebService.class).buyRushGood(activityId, key)
                .setCallback((boolean ok, String msg, Response res) -> {
                    LoginUtil.checkLogin(res);
                    view.onRushBuyResult(ok && res != null, msg);
                });
    }

    public void queryRushBuyStatus(long activityId) {
        WebServiceManage.getService(FlashSaleWebService.class).checkBuyResult(activityId)
                .setCallback((boolean ok, String msg, Response res) -> {
                    LoginUtil.checkLogin(res);
                    view.onRushBuyStatusResult(ok && res != null, msg);
                });
    }

    public void cancelRushBuy(long activityId) {
        WebServiceManage.getService(FlashSaleWebService.class).cancelRush(activityId)
                .setCallback((boolean ok, String msg, Response res) -> {
                    LoginUtil.checkLogin(res);
                    view.onCancelRushBuyResult(ok && res != null, msg);
                });
    }
}
