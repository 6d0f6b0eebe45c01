/*
 * Drives the flash-sale payment flow: loading confirm and pay info, placing the order, paying, and
 * checking afterwards whether payment went through. Every request goes through FlashSaleWebService
 * and reports to a SecondKillCallback. startPolling is the only stateful part: it owns a
 * single-thread scheduler and the WebTask of the pending check, and stop() releases both.
 */
package com.velnetro.risense.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.callback.SecondKillCallback;
import com.velnetro.risense.repertory.webservice.service.FlashSaleWebService;

import app.frame.executor.ActivityExecutor;
import app.frame.util.NamedThreadFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PayPollingPresenter implements ActivityExecutor {
    private SecondKillCallback view;
    /**
     * Scheduler of the pending payment check; null before the first startPolling and after
     * releaseResources.
     */
    private ScheduledThreadPoolExecutor pollExecutor;
    /**
     * Handle of the check request sent by the scheduled task, kept so releaseResources can cancel
     * it.
     */
    private WebTask webTask;

    public PayPollingPresenter(SecondKillCallback view) {
        this.view = view;
    }

    private void releaseResources() {
        // shutdownNow drops a check still waiting out its delay, so no request is sent after stop.
        if (pollExecutor != null) {
            pollExecutor.shutdownNow();
            pollExecutor = null;
        }
        if (webTask != null) {
            webTask.cancelTask();
            webTask = null;
        }
    }

    /**
     * 停止轮询
     */
    public void stop() {
        releaseResources();
    }

    /** The pay screen's start: the order's amount, countdown and pay methods, for onPayMessage. */
    public void loadConfirmInfo(long orderId) {
        WebServiceManage.getService(FlashSaleWebService.class)
                .getPayMethod(orderId)
                .setCallback((b, s, r) -> view.onPayMessage(b, s, r));
    }

    public void payNow(Long promotionId, Long prizeId, Long addrId, Integer count, String userMsg) {
        WebServiceManage.getService(FlashSaleWebService.class)
                .confirmPayOrder(promotionId, prizeId, addrId, count, userMsg)
                .setCallback((b, s, r) -> view.onPayNowLoaded(b, s, r));
    }

    public void loadConfirmInfo(Long orderId, Long promotionId, Long prizeId, Integer count) {
        WebServiceManage.getService(FlashSaleWebService.class)
                .getConfirmInfo(orderId, promotionId, prizeId, count)
                .setCallback((b, s, r) -> view.onConfirmInfoLoaded(b, s, r));

    }

    /**
     * 获取支付信息
     */
    public void loadPayMessage(long orderId, String payType) {
        WebServiceManage.getService(FlashSaleWebService.class)
                .payByBalance(orderId, payType)
                .setCallback((b, s, r) -> view.onPayResult(b, s, r));
    }

    /** The same as loadPayMessage, under the name the order-confirm screen uses. */
    public void payByBalance(long orderId, String payType) {
        loadPayMessage(orderId, payType);
    }

    /** The same as loadPaymentStatus, under the name the order-confirm screen uses. */
    public void requestPayOrder(long orderId, String payType) {
        loadPaymentStatus(orderId, payType);
    }

    public void loadPaymentStatus(long orderId, String payType) {
        WebServiceManage.getService(FlashSaleWebService.class)
                .payOrder(orderId, payType)
                .setCallback((b, s, r) -> view.onPayNow(b, s, r));
    }

    /**
     * 订单支付状态轮询
     */
    public void startPolling(long orderId, boolean executeForFirst) {
        // Releasing first leaves at most one check pending per presenter: calling startPolling
        // twice cancels the earlier scheduler and request.
        releaseResources();
        ScheduledThreadPoolExecutor executor =
                new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("pay-polling"));
        pollExecutor = executor;
        // One check runs 2000 ms after the call, and a further check needs another startPolling
        // call. executeForFirst is handed back to onOrderPolled unchanged.
        pollExecutor.schedule(() -> {
                    webTask = WebServiceManage.getService(FlashSaleWebService.class)
                            .checkPayResult(orderId)
                            .setCallback((b, s, r) -> view.onOrderPolled(b, s, r, executeForFirst));
                    // Shuts down the local executor, not the field, so if startPolling has
                    // meanwhile replaced pollExecutor, the newer scheduler is left running.
                    executor.shutdown();
                }
                , 2000, TimeUnit.MILLISECONDS);
    }
}
