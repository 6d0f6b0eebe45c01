/*
 * Sends the car-washer screen's requests and hands each answer to the CarWasherCallback given at
 * construction. Every public method looks up a service through WebServiceManage.getService, makes
 * one call and attaches an SCallBack. That callback passes the response to LoginUtil.checkLogin
 * and then calls one matching view method. The presenter keeps no state besides the view, so calls
 * may come in any order and each answer is delivered on its own.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.constant.v2.AppUserReportType;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.CheckStatusResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.Rt2InfoResponse;
import com.cytaza.server.packet.user.response.v2.report.ReportInfoResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.CarWasherCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.GetIotCouponResponse;
import com.velnetro.risense.repertory.webservice.service.CarWasherWebService;
import com.velnetro.risense.repertory.webservice.service.StoreWebService;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

import app.frame.executor.ActivityExecutor;

public class CarWasherPresenter implements ActivityExecutor {

    /**
     * Receiver of every result; set once in the constructor and read from each callback.
     */
    private CarWasherCallback view;

    public CarWasherPresenter(CarWasherCallback view) {
        this.view = view;
    }

    /**
     * Only the store id is sent; flag, message and response reach onCheckStatusLoaded unchanged
     * after the login check.
     */
    public void loadCheckStatus(Long stationStoreId) {
        WebServiceManage.getService(CarWasherWebService.class)
                .checkStatus(stationStoreId)
                .setCallback(new SCallBack<CheckStatusResponse>() {
                    @Override
                    public void callback(boolean b, String s, CheckStatusResponse checkStatusResponse) {
                        LoginUtil.checkLogin(checkStatusResponse);
                        view.onCheckStatusLoaded(b, s, checkStatusResponse);
                    }
                });
    }

    /**
     * The seven fields go to enableMembershipCard in the order given. The view learns only the
     * flag and message through onOperationResult, which submitReport also uses, and the response
     * body is dropped.
     */
    public void submitStoreInfo(Long storeId, String name, Integer number, String address, String cardNumber, String bankName, String bankAddress) {
        WebServiceManage.getService(StoreWebService.class)
                .enableMembershipCard(storeId, name, number, address, cardNumber, bankName, bankAddress)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean b, String s, Response response) {
                        LoginUtil.checkLogin(response);
                        view.onOperationResult(b, s);
                    }
                });
    }

    /**
     * Only couponId is sent to fetchGeneralCard. couponCount never leaves the client; both are
     * handed back to onCouponIdResult, letting the view match the answer to its coupon, and the
     * response itself is not passed on.
     */
    public void loadCoupon(long couponId, int couponCount) {
        WebServiceManage.getService(VirtualCardService.class)
                .fetchGeneralCard(couponId)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean b, String s, Response response) {
                        LoginUtil.checkLogin(response);
                        view.onCouponIdResult(b, s, couponId, couponCount);
                    }
                });
    }

    public void loadIotCoupon(Long stationStoreId) {
        WebServiceManage.getService(CarWasherWebService.class)
                .getIotCoupon(stationStoreId)
                .setCallback(new SCallBack<GetIotCouponResponse>() {
                    @Override
                    public void callback(boolean b, String s, GetIotCouponResponse getIotCouponResponse) {
                        LoginUtil.checkLogin(getIotCouponResponse);
                        // The flag is forced to false when the response is null, so
                        // onIotCouponLoaded sees true only with a body: b = true with no response
                        // arrives as false.
                        view.onIotCouponLoaded(b && getIotCouponResponse != null, s, getIotCouponResponse);
                    }
                });
    }

    /**
     * Unlike the other loads, it sends no store id; the answer goes to onReportInfoLoaded
     * unchanged after the login check.
     */
    public void loadReportInfo() {
        WebServiceManage.getService(CarWasherWebService.class)
                .getReportInfo()
                .setCallback(new SCallBack<ReportInfoResponse>() {
                    @Override
                    public void callback(boolean b, String s, ReportInfoResponse carWasherReportResponse) {
                        LoginUtil.checkLogin(carWasherReportResponse);
                        view.onReportInfoLoaded(b, s, carWasherReportResponse);
                    }
                });
    }

    /**
     * Sends the store id to getRt2IotInfo; flag, message and response reach onRt2InfoLoaded
     * unchanged.
     */
    public void loadRt2Info(Long stationStoreId) {
        WebServiceManage.getService(CarWasherWebService.class)
                .getRt2IotInfo(stationStoreId)
                .setCallback(new SCallBack<Rt2InfoResponse>() {
                    @Override
                    public void callback(boolean b, String s, Rt2InfoResponse rt2InfoResponse) {
                        LoginUtil.checkLogin(rt2InfoResponse);
                        view.onRt2InfoLoaded(b, s, rt2InfoResponse);
                    }
                });
    }

    /**
     * Sends the store id to getCarWasherInfo; flag, message and response reach
     * onCarWasherInfoLoaded unchanged.
     */
    public void loadCarWasherInfo(Long stationStoreId) {
        WebServiceManage.getService(CarWasherWebService.class)
                .getCarWasherInfo(stationStoreId)
                .setCallback(new SCallBack<CarWasherInfoResponse>() {
                    @Override
                    public void callback(boolean b, String s, CarWasherInfoResponse carWasherInfoResponse) {
                        LoginUtil.checkLogin(carWasherInfoResponse);
                        view.onCarWasherInfoLoaded(b, s, carWasherInfoResponse);
                    }
                });
    }

    /**
     * content, reportType and stationId go to sendReport as given; the outcome shares
     * onOperationResult with submitStoreInfo.
     */
    public void submitReport(String content, AppUserReportType reportType, Long stationId) {
        WebServiceManage.getService(CarWasherWebService.class)
                .sendReport(content, reportType, stationId)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean b, String s, Response response) {
                        LoginUtil.checkLogin(response);
                        view.onOperationResult(b, s);
                    }
                });
    }

    /**
     * The request sent is killWpOrder for the given store id, and its answer goes to
     * onCarWasherResponse.
     */
    public void loadCouponStatus(Long stationStoreId) {
        WebServiceManage.getService(CarWasherWebService.class)
                .killWpOrder(stationStoreId)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean b, String s, Response response) {
                        LoginUtil.checkLogin(response);
                        // As in loadIotCoupon, a null response turns the flag false before the
                        // view sees it.
                        view.onCarWasherResponse(b && response != null, s, response);
                    }
                });
    }

}
