/*
 * Drives an automatic car-wash order: starting, pausing, restarting, emergency-stopping,
 * continuing and ending the wash. It also reads progress and share info, and loads and submits
 * store reviews. Every method is one request on CarWasherWebService, StoreReviewWebService or
 * OrderWebService, whose reply goes through LoginUtil.checkLogin and then to the matching
 * WashOrderView method. The calls keep no state here, so any ordering between them, such as
 * pausing only after a start, is left to the view and the server.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.carWasher.GetWashInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.ReStartOrderResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.Rt2PauseResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.StartWashResponse;
import com.cytaza.server.packet.user.response.v2.order.GetShareInfoResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.WashOrderView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.ScoreOrderTextListResponse;
import com.velnetro.risense.repertory.webservice.service.CarWasherWebService;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;
import com.velnetro.risense.repertory.webservice.service.StoreReviewWebService;

import app.frame.executor.ActivityExecutor;

public class WashOrderPresenter implements ActivityExecutor {

    private WashOrderView view;

    public WashOrderPresenter(WashOrderView view) {
        this.view = view;
    }

    /**
     * Sends continueWash for the order and reports through onContinueWash with the raw Response.
     */
    public void loadOrderDetail(Long orderId) {
        WebServiceManage.getService(CarWasherWebService.class).continueWash(orderId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                view.onContinueWash(b, s, response);
            }
        });
    }

    /**
     * The view's flag is true only when the request succeeded and a body came back, so the text
     * list is non-null whenever the flag is true.
     */
    public void loadScoreOrderText(Long orderId) {
        WebServiceManage.getService(StoreReviewWebService.class).getStoreReviewText(orderId).setCallback(new SCallBack<ScoreOrderTextListResponse>() {
            @Override
            public void callback(boolean b, String s, ScoreOrderTextListResponse response) {
                LoginUtil.checkLogin(response);
                view.onScoreOrderText(b && response != null, s, response);
            }
        });
    }

    /**
     * Forwards the flag, message and body from getWashInfo as they came.
     */
    public void loadWashInfo(Long orderId) {
        WebServiceManage.getService(CarWasherWebService.class).getWashInfo(orderId).setCallback(new SCallBack<GetWashInfoResponse>() {
            @Override
            public void callback(boolean b, String s, GetWashInfoResponse response) {
                LoginUtil.checkLogin(response);
                view.onWashInfo(b, s, response);
            }
        });
    }

    /**
     * Sends pauseWash and reports the Rt2PauseResponse through onPauseWash.
     */
    public void pauseWash(Long orderId) {
        WebServiceManage.getService(CarWasherWebService.class).pauseWash(orderId).setCallback(new SCallBack<Rt2PauseResponse>() {
            @Override
            public void callback(boolean b, String s, Rt2PauseResponse response) {
                LoginUtil.checkLogin(response);
                view.onPauseWash(b, s, response);
            }
        });
    }

    /**
     * Takes a primitive long, so a caller holding a null Long fails on unboxing before any request
     * is sent.
     */
    public void restartOrder(long orderId) {

        WebServiceManage.getService(CarWasherWebService.class).restartWash(orderId).setCallback(new SCallBack<ReStartOrderResponse>() {
            @Override
            public void callback(boolean b, String s, ReStartOrderResponse response) {
                LoginUtil.checkLogin(response);
                view.onRestartOrder(b, s, response);

            }
        });
    }

    /**
     * Sends the order id, free-text feedback and evaluate score to submitStoreReview. As in
     * loadScoreOrderText, a null body turns the flag false before onTagStoreSuccess.
     */
    public void submitFeedback(Long orderId, String feedback, Integer evaluate) {
        WebServiceManage.getService(StoreReviewWebService.class)
                .submitStoreReview(orderId, feedback, evaluate)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean b, String s, Response response) {
                        LoginUtil.checkLogin(response);
                        view.onTagStoreSuccess(b && response != null, s, response);
                    }
                });
    }

    /**
     * Uses the full-auto start request and reports the StartWashResponse through onStartWash.
     */
    public void startWash(long orderId) {

        WebServiceManage.getService(CarWasherWebService.class).fullAutoStartWash(orderId).setCallback(new SCallBack<StartWashResponse>() {
            @Override
            public void callback(boolean b, String s, StartWashResponse startWashResponse) {
                LoginUtil.checkLogin(startWashResponse);
                view.onStartWash(b, s, startWashResponse);
            }
        });
    }

    /**
     * Sends the full-auto emergency stop at once, with no confirmation step here; the reply goes
     * to onEmergencyStop.
     */
    public void emergencyStop(Long orderId) {

        WebServiceManage.getService(CarWasherWebService.class).fullAutoEmergencyStop(orderId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                view.onEmergencyStop(b, s, response);
            }
        });
    }

    /**
     * Ends the order through cancelOrder and reports the outcome through onFinishOrder.
     */
    public void finishOrder(Long orderId) {
        WebServiceManage.getService(CarWasherWebService.class).cancelOrder(orderId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                view.onFinishOrder(b, s, response);
            }
        });
    }

    /**
     * Fetches share info from OrderWebService rather than the wash service and forwards it to
     * onShareInfo.
     */
    public void getShareInfo(Long orderId) {
        WebServiceManage.getService(OrderWebService.class).getShareInfo(orderId).setCallback(new SCallBack<GetShareInfoResponse>() {
            @Override
            public void callback(boolean b, String s, GetShareInfoResponse response) {
                LoginUtil.checkLogin(response);
                view.onShareInfo(b, s, response);
            }
        });
    }
}
