/*
 * Issues fuel-related requests for one FuelCallback view: creating a fuel order, and loading the
 * package list, the page info and the gun price for a station or product. Each method makes one
 * call, runs the login check on the response and forwards the result to its own view method. The
 * presenter keeps no state between calls, so callers pass the ids each time.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.user.response.fuel.GetFuelPackageResponse;
import com.cytaza.server.packet.user.response.fuel.GetFuelPageInfoResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.FuelCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.FuelWebService;
import com.velnetro.risense.repertory.webservice.service.StoreWebService;

import app.frame.executor.ActivityExecutor;

public class FuelPresenter implements ActivityExecutor {
    private FuelCallback view;

    public FuelPresenter(FuelCallback view) {
        this.view = view;
    }

    /**
     * Sends all seven values through StoreWebService.enableMembershipCard rather than
     * FuelWebService. Only the success flag and the message reach the view, through onFuelError,
     * for both success and failure.
     */
    public void createFuelOrder(Long stationId,String innerCode, Integer kindOilCode, String price, String number, String money, String pwd) {
        WebServiceManage.getService(StoreWebService.class).enableMembershipCard(stationId,innerCode,kindOilCode,price,number,money,pwd).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                view.onFuelError(b,s);
            }
        });

    }
    public void loadFuelPackages(Long stationId, Long productId) {
        WebServiceManage.getService(FuelWebService.class).getFuelPackage(stationId,productId).setCallback(new SCallBack<GetFuelPackageResponse>() {
            @Override
            public void callback(boolean b, String s, GetFuelPackageResponse response) {
                LoginUtil.checkLogin(response);
                view.onFuelPackage(b,s,response);
            }
        });
    }
    /**
     * firstLoad is not sent to the server. It is captured and echoed back to onFuelPageInfo
     * together with the reply.
     */
    public void loadFuelPageInfo(Long productId,boolean firstLoad) {
        WebServiceManage.getService(FuelWebService.class).getFuelPageInfo(productId).setCallback(new SCallBack<GetFuelPageInfoResponse>() {
            @Override
            public void callback(boolean b, String s, GetFuelPageInfoResponse getFuelPageInfoResponse) {
                LoginUtil.checkLogin(getFuelPageInfoResponse);
                view.onFuelPageInfo(b,s,getFuelPageInfoResponse,firstLoad);
            }
        });
    }

    /**
     * gunNo is echoed back with the price, which ties each reply to the gun it was requested for
     * when several requests are outstanding.
     */
    public void loadFuelPagePrice(Long gunNo, Long stationId,Long productId) {
        WebServiceManage.getService(FuelWebService.class).getFuelPagePrice(gunNo,stationId,productId).setCallback(new SCallBack<FuelPagePriceResponse>() {
            @Override
            public void callback(boolean b, String s, FuelPagePriceResponse fuelPagePriceResponse) {
                LoginUtil.checkLogin(fuelPagePriceResponse);
                view.onFuelPagePrice(b,s,fuelPagePriceResponse,gunNo);
            }
        });
    }
}
