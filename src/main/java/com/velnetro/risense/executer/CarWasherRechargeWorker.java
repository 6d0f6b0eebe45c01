/*
 * Drives a store recharge: it loads the recharge page data, creates a recharge order, then polls
 * that order every two seconds until the server reports it paid or a poll request fails. Polling
 * runs on a one-thread scheduled executor. The executor and the in-flight web task are kept in
 * fields so that cancelPollingRechargeOrder, or a new poll with closeOld set, can stop both.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.util.SimpleThreadFactory;
import com.velnetro.risense.contract.CarWasherRechargeContact;
import com.velnetro.risense.packet.user.constant.AppPaymentMethod;
import com.velnetro.risense.packet.user.response.store.GetRechargePageInfoResponse;
import com.cytaza.server.packet.user.response.store.PollingRechargeOrderResponse;
import com.velnetro.risense.packet.user.response.store.StoreRechargeResponse;
import com.velnetro.risense.repertory.webservice.service.StoreService;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CarWasherRechargeWorker implements CarWasherRechargeContact.CarWasherRechargeExecute {

    private CarWasherRechargeContact.CarWasherRechargePresenter presenter;

    /**
     * Holds the request of the latest poll round so it can be cancelled; it is replaced on every
     * round.
     */
    private WebTask currentWebTask;
    /**
     * Single-thread scheduler for poll rounds. It is null when no polling is active and is created
     * on demand by pollingRechargeOrder.
     */
    private ScheduledThreadPoolExecutor currentTask;

    public CarWasherRechargeWorker(CarWasherRechargeContact.CarWasherRechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getRechargePageInfo(Long storeId) {
        WebServiceManage.getService(StoreService.class).getRechargePageInfo(storeId).setCallback(new SCallBack<GetRechargePageInfoResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetRechargePageInfoResponse res) {
                presenter.getRechargePageInfoResult(isok,msg,res);
            }
        });
    }

    @Override
    public void storeRecharge(Long storeId, AppPaymentMethod paymentMethod, Long amount, Long concessionId) {
        WebServiceManage.getService(StoreService.class).storeRecharge(storeId,paymentMethod,amount,concessionId).setCallback(new SCallBack<StoreRechargeResponse>() {
            @Override
            public void callback(boolean isok, String msg, StoreRechargeResponse res) {
                presenter.storeRechargeResult(isok,msg,res);
            }
        });
    }

    @Override
    public void cancelPollingRechargeOrder() {
        shutdownTask();
    }

    /**
     * Stops the scheduler, interrupting any pending round, and cancels the in-flight request. It
     * then clears both fields so the next poll starts with a fresh executor.
     */
    private void shutdownTask(){
        if (this.currentTask != null) {
            this.currentTask.shutdownNow();
            this.currentTask = null;
        }
        if(this.currentWebTask != null){
            this.currentWebTask.cancelTask();
            this.currentWebTask = null;
        }
    }


    @Override
    public void pollingRechargeOrder(boolean closeOld,final Long orderId) {
        if (closeOld){
            this.shutdownTask();
        }
        // A poll that does not close the old one reuses the running executor, so successive rounds
        // share one thread instead of each creating its own.
        if (this.currentTask == null){
            this.currentTask = new ScheduledThreadPoolExecutor(1, new SimpleThreadFactory("pay-polling"));
        }
        this.currentTask.schedule(new Runnable() {
            @Override
            public void run() {
                currentWebTask = WebServiceManage.getService(StoreService.class).pollingRechargeOrder(orderId).setCallback(new SCallBack<PollingRechargeOrderResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, PollingRechargeOrderResponse res) {
                        if (isok){
                            // When the order is not yet paid, the next round is scheduled on the
                            // same executor after another two seconds. An order confirmed on the
                            // third poll therefore costs three requests and at least six seconds
                            // of delay.
                            if (res.getIsSuccess().equals(1)){
                                presenter.pollingRechargeOrderResult(true,null);
                                shutdownTask();
                            }else {
                                pollingRechargeOrder(false,orderId);
                            }
                        }else {
                            // A failed poll request ends polling at once and reports failure; the
                            // server message is not forwarded, only null.
                            presenter.pollingRechargeOrderResult(false,null);
                            shutdownTask();
                        }
                    }
                });
            }
        },2, TimeUnit.SECONDS);
    }
}
