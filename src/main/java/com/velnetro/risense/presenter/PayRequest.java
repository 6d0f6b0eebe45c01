/*
 * Starts fuel-order payments through OrderWebService, by wallet or by card, and queries one
 * order's state once after a one-second delay. startPolling creates a single-thread scheduled
 * executor, which stores the resulting WebTask in a field. cancelPolling shuts that executor down
 * and cancels the task, and the query callback calls it before notifying the view. Each result
 * goes through LoginUtil.checkLogin and then to the matching SdhsPayCallback method.
 */
package com.velnetro.risense.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.SdhsPayCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.SdhsCydrPayResponse;
import com.velnetro.risense.repertory.bean.response.SdhsPayResponse;
import com.velnetro.risense.repertory.bean.response.SdhsPollingOrderResponse;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;

import app.frame.executor.ActivityExecutor;
import app.frame.util.NamedThreadFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PayRequest implements ActivityExecutor{

    private WebTask pollingTask;
    private ScheduledThreadPoolExecutor pollingExecutor;
    private SdhsPayCallback view;

    public PayRequest(SdhsPayCallback view) {
        this.view = view;
    }

    /**
     * The null checks make repeated calls harmless. shutdownNow drops the scheduled run if it has
     * not started yet, and both fields are cleared afterwards.
     */
    private void cancelPolling() {
        if (pollingExecutor != null) {
            pollingExecutor.shutdownNow();
            pollingExecutor = null;
        }
        if (pollingTask != null){
            pollingTask.cancelTask();
            pollingTask = null;
        }
    }

    public void payByWallet(Long orderId, String pass){
        // pass goes to getSdhsFuelCydrPay, and the result goes to onSdhsCydrPay.
        WebTask<SdhsCydrPayResponse> task = WebServiceManage.getService(OrderWebService.class).getSdhsFuelCydrPay(orderId, pass);
        task.setCallback((b, m, res) -> {
            LoginUtil.checkLogin(res);
            view.onSdhsCydrPay(b, m, res);
        });

    }

    public void payByCard(Long orderId, String cardPassword){
        // cardPassword goes to getSdhsFuelPay, and the result goes to onSdhsPay.
        WebTask<SdhsPayResponse> task = WebServiceManage.getService(OrderWebService.class).getSdhsFuelPay(orderId, cardPassword);
        task.setCallback(new SCallBack<SdhsPayResponse>() {
            @Override
            public void callback(boolean b, String s, SdhsPayResponse res) {
                LoginUtil.checkLogin(res);
                view.onSdhsPay(b, s, res);
            }
        });
    }


    public void startPolling(Long orderId){
        // The executor has one thread built by a NamedThreadFactory labelled "pay-polling".
        // schedule runs the query exactly once, not at a fixed rate.
        pollingExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("pay-polling"));
        pollingExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                //轮询
                pollingTask = WebServiceManage.getService(OrderWebService.class).pollingSdhsFuelOrder(orderId)
                        .setCallback(new SCallBack<SdhsPollingOrderResponse>() {
                    @Override
                    public void callback(boolean b, String s, SdhsPollingOrderResponse sdhsPollingOrderResponse) {
                        LoginUtil.checkLogin(sdhsPollingOrderResponse);
                        // The executor and task are torn down before the view is told the outcome,
                        // so after onSdhsPollingOrder none remain and a further check needs a new
                        // startPolling call.
                        cancelPolling();
                        view.onSdhsPollingOrder(b, s, sdhsPollingOrderResponse);
                    }
                });
            }
        }, 1000, TimeUnit.MILLISECONDS);
    }



}
