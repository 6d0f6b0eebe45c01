/*
 * Drives the payment screen's server calls: pay channels, cash and balance payment, offline POS
 * payment, pay-result lookup, order status polling, share info, and store review text and scoring.
 * Each call reports to the PayOrderView. Only polling keeps state here: an executor and a request
 * handle that stopPolling clears. stopPolling runs when the poll answers or when destroy is
 * called, so destroy must be called when the view goes away to drop a pending poll.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.order.GetShareInfoResponse;
import com.cytaza.server.packet.user.response.v2.order.NewOrderPayResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.PayOrderView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.OrderPollingV3Response;
import com.velnetro.risense.repertory.bean.response.PayCellDTO;
import com.velnetro.risense.repertory.bean.response.ScoreOrderTextListResponse;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;
import com.velnetro.risense.repertory.webservice.service.StoreReviewWebService;

import com.cytaza.base_common.log.AppLogger;
import app.frame.executor.ActivityExecutor;
import app.frame.util.NamedThreadFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PayPresenter implements ActivityExecutor {

    private PayOrderView view;
    /**
     * Single-thread scheduler for the delayed poll; non-null only from startPolling until
     * stopPolling.
     */
    private ScheduledThreadPoolExecutor pollingExecutor;
    /**
     * Handle of the poll request, kept so stopPolling can cancel it while it is in flight.
     */
    private WebTask pollingTask;

    public PayPresenter(PayOrderView view) {
        this.view = view;
    }

    /**
     * shutdownNow drops the poll if it is still waiting on its delay, and cancelTask stops it if
     * it has been sent. Nulling both makes repeated calls harmless.
     */
    private void stopPolling() {
        if (this.pollingExecutor != null){
            pollingExecutor.shutdownNow();
            pollingExecutor = null;
        }

        if (pollingTask != null) {
            pollingTask.cancelTask();
            pollingTask = null;
        }
    }

    public void destroy() {
        stopPolling();
    }

    public void getPayResult(long orderId, String payWay) {
        AppLogger.log("getPayResult payMethod =  "+payWay +", orderId = "+orderId) ;
        // No login check here, and the view always gets 0 as the last argument.
        WebServiceManage.getService(OrderWebService.class).getPayResult(payWay, orderId)
                .setCallback( (result, msg, res) -> {
                    AppLogger.log("getPayResult isOk =  "+result +", res = "+res) ;
                    view.onPayResultLoaded( result, msg, res, 0);
                });

    }


    public void loadScoreOrderText(Long orderId) {
        WebServiceManage.getService(StoreReviewWebService.class).getStoreReviewText(orderId)
            .setCallback(new SCallBack<ScoreOrderTextListResponse>() {

                @Override
                public void callback(boolean result, String msg, ScoreOrderTextListResponse res) {
                    LoginUtil.checkLogin(res);
                    // Success also requires a non-null response, so the view never gets a success
                    // flag with no data.
                    view.onScoreOrderTextLoaded(result && res != null, msg, res);

                }
            });
    }


    /**
     * Only logs the response before handing it on; no login check.
     */
    public void getPayChannel(long orderId) {
        WebServiceManage.getService(OrderWebService.class).getPayChannel(orderId)
                .setCallback( (result, msg, res) -> {
                    AppLogger.log("getPayChannel res =  "+res +", msg = "+msg) ;
                    view.onPayChannelLoaded( result, msg, res);
                });

    }

    public void reportPay(final long orderId, final String payTypeCode) {
        WebServiceManage.getService(OrderWebService.class).balancePay(orderId, payTypeCode)
            .setCallback(new SCallBack<Response>() {

                public void callback(boolean result, String msg, Response res) {
                    LoginUtil.checkLogin(res);
                    view.onReportPayResult(result, msg);
                }
            });

    }

    public void createOrderPay(final long orderId, String payTypeCode) {
        WebServiceManage.getService(OrderWebService.class).cashPay(orderId, payTypeCode)
            .setCallback(new SCallBack<NewOrderPayResponse>() {

                public void callback(boolean result, String msg, NewOrderPayResponse res) {
                    LoginUtil.checkLogin(res);
                    view.onOrderPayCreated(result, msg, res);
                }
            });
    }

    /**
     * Schedules a single poll 2000 ms after the call; it is not repeated. retry is handed back
     * unchanged so the view can decide whether to call this again.
     */
    public void startPolling(final Long orderId, final boolean retry) {
        pollingExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("pay-polling"));
        pollingExecutor.schedule(new Runnable() {

            public void run() {
                // Assigned on the executor's thread when the delay ends, which is why stopPolling
                // also checks it for null.
                pollingTask = WebServiceManage.getService(OrderWebService.class).pollingOrder(orderId)
                    .setCallback(new SCallBack<OrderPollingV3Response>() {

                        public void callback(boolean result, String msg, OrderPollingV3Response res) {
                            LoginUtil.checkLogin(res);
                            // Polling stops as soon as the one response arrives, before the view
                            // is told.
                            stopPolling();
                            view.onPollingResult(result && res != null, msg, res, retry);
                        }
                    });
            }
        }, 2000, TimeUnit.MILLISECONDS);
    }

    public void submitScore(Long orderId, String message, Integer score) {
        WebServiceManage.getService(StoreReviewWebService.class).submitStoreReview(orderId, message, score)
            .setCallback(new SCallBack<Response>() {

                public void callback(boolean result, String msg, Response res) {
                    LoginUtil.checkLogin(res);
                    view.onSubmitScoreResult(result && res != null, msg, res);
                }
            });
    }

    public void getShareInfo(Long orderId) {
        WebServiceManage.getService(OrderWebService.class).getShareInfo(orderId)
            .setCallback(new SCallBack<GetShareInfoResponse>() {

                public void callback(boolean result, String msg, GetShareInfoResponse res) {
                    LoginUtil.checkLogin(res);
                    view.onShareInfoLoaded(result, msg, res);
                }
            });
    }

    public void usePayCell(Long orderId, String payWay, Long qcode, PayCellDTO payDTO) {

        WebServiceManage.getService(OrderWebService.class).offLinePosPay(orderId, payWay, qcode)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean result, String msg, Response res) {
                        LoginUtil.checkLogin(res);
                        // payDTO is not sent to the server; it is handed back with the result so
                        // the view knows which pay option this answer belongs to.
                        view.onPayCellLoaded(result, msg, res, payDTO);
                    }
                });
    }
}
