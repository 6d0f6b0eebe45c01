/*
 * Requests fuel page data for a station and hands the answers to a FuelPriceView. loadFuelPage
 * fetches the station's page info. loadFuelPrice fetches a price for one fuel type and rang id,
 * echoing back the caller's position and station id. No state is kept between calls.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.user.response.v2.fuel.GetFuelPageResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.FuelPriceView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.FuelWebService;

import app.frame.executor.ActivityExecutor;

public class FuelPricePresenter implements ActivityExecutor {

    private FuelPriceView view;

    public FuelPricePresenter(FuelPriceView view) {
        this.view = view;
    }

    /**
     * position is never sent to the server. It and stationId are handed back to fuelPagePriceInfoResult
     * so the view can match an answer that arrives late.
     */
    public void loadFuelPrice(Long stationId, Long fuelTypeId, Long rangId, final int position) {
        WebServiceManage.getService(FuelWebService.class)
                .getFuelPagePrice(stationId, fuelTypeId, rangId)
                .setCallback(new SCallBack<FuelPagePriceResponse>() {
                    @Override
                    public void callback(boolean b, String s, FuelPagePriceResponse fuelPagePriceResponse) {
                        // This answer goes to the view without passing through
                        // LoginUtil.checkLogin, unlike the one in loadFuelPage.
                        view.fuelPagePriceInfoResult(b, s, fuelPagePriceResponse, position, stationId);
                    }
                });
    }

    /**
     * Only stationId is sent; the answer from getFuelPageInfoV2 goes through LoginUtil.checkLogin
     * and then to fuelPageInfoResult.
     */
    public void loadFuelPage(final Long stationId) {
        WebServiceManage.getService(FuelWebService.class)
                .getFuelPageInfoV2(stationId)
                .setCallback(new SCallBack<GetFuelPageResponse>() {
                    @Override
                    public void callback(boolean b, String s, GetFuelPageResponse fuelPageResponse) {
                        LoginUtil.checkLogin(fuelPageResponse);
                        view.fuelPageInfoResult(b, s, fuelPageResponse);
                    }
                });
    }
}
