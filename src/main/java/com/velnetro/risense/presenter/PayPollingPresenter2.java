/*
 * Loads the recharge page, creates recharge orders and settles offline payments. After a payment
 * it polls the recharge order until it succeeds or a poll fails, reporting each result to a
 * PayCallback. Polling runs on a one-thread scheduled executor: queryPayResult schedules a
 * PollingTask two seconds out, and the task sends pollRechargeOrder. Its callback then either
 * stops everything through cancelPolling or calls queryPayResult again to schedule the next round.
 * The executor and the in-flight WebTask are shared state, both cleared by cancelPolling, which
 * release also calls.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.store.PollingRechargeOrderResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.PayCallback;
import com.velnetro.risense.callback.PayPresenter;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.PayCellDTO;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;
import com.velnetro.risense.repertory.webservice.service.StoreWebService;

import app.frame.util.NamedThreadFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PayPollingPresenter2 implements PayPresenter {

    PayCallback view;
    /**
     * Holds the in-flight poll request so cancelPolling can cancel it; it is assigned on the
     * executor thread in PollingTask.run.
     */
    WebTask pollingTask;
    private ScheduledThreadPoolExecutor pollingExecutor;

    public PayPollingPresenter2(PayCallback callback) {
        this.view = callback;
    }

    /**
     * Stops both halves of a poll: shutdownNow drops a round still waiting on the timer, and
     * cancelTask drops a request already sent. Nulling the fields lets the next queryPayResult
     * build a new executor.
     */
    final void cancelPolling() {
        if (pollingExecutor != null) {
            pollingExecutor.shutdownNow();
            pollingExecutor = null;
        }

        if (pollingTask != null) {
            pollingTask.cancelTask();
            pollingTask = null;
        }
    }

    @Override
    public void loadRechargePageInfo(long storeId) {
        WebServiceManage.getService(StoreWebService.class).getRechargePageInfo(storeId).setCallback((success, msg, data) -> {
            LoginUtil.checkLogin(data);
            view.onRechargePageLoaded(success, msg, data);
        });
    }

    /**
     * 生成充值单（新）
     */
    @Override
    public void createStoreRecharge(long storeId, String payChannel, long totalAmount, Long cardId) {
        WebServiceManage.getService(StoreWebService.class).storeRecharge(storeId, payChannel, totalAmount, cardId).setCallback((success, msg, data) -> {
            LoginUtil.checkLogin(data);
            view.onStoreRechargeLoaded(success, msg, data);
        });
    }

    @Override
    public void release() {
        cancelPolling();
    }

    @Override
    public void queryPayResult(boolean fromUser, Long orderId) {
        // A call from the user first tears down any running chain, so only one poll chain is
        // active. Follow-up calls from the callback pass false and reuse the executor.
        if (fromUser) {
            cancelPolling();
        }
        if (pollingExecutor == null) {
            pollingExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("pay-polling"));
        }
        // Example: the user calls at t=0 and the first poll goes out at 2 s. If it reports not yet
        // paid, the next goes out 2 s after that reply, so rounds are spaced by 2 s plus request
        // time.
        pollingExecutor.schedule(new PollingTask(this, orderId), 2, TimeUnit.SECONDS);
    }

    @Override
    public void payOffline(Long orderId, String payType, Long couponId, PayCellDTO cellDTO) {
        WebServiceManage.getService(OrderWebService.class).offLinePosPay(orderId, payType, couponId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                view.onPayCellLoaded(b, s, response, cellDTO);
            }
        });
    }

    class PollingTask implements Runnable {

        final PayPollingPresenter2 presenter;
        final Long orderId;

        PollingTask(PayPollingPresenter2 p, Long id) {
            presenter = p;
            orderId = id;
        }

        @Override
        public void run() {
            presenter.pollingTask = WebServiceManage.getService(StoreWebService.class).pollRechargeOrder(orderId).setCallback(new PollingCallback(this));
        }

        class PollingCallback implements SCallBack<PollingRechargeOrderResponse> {

            final PollingTask task;

            PollingCallback(PollingTask task) {
                this.task = task;
            }

            @Override
            public void callback(boolean b, String s, PollingRechargeOrderResponse polling) {
                LoginUtil.checkLogin(polling);
                if (b) {
                    // Success means getIsSuccess() equals 1; any other value on a good request
                    // means another round is scheduled.
                    if (polling.getIsSuccess().equals(1)) {
                        //充值成功了
                        task.presenter.view.onMessageResult(true, null);
                        task.presenter.cancelPolling();
                    } else {
                        //充值没有成功，继续轮询
                        task.presenter.queryPayResult(false, task.orderId);
                    }
                } else {
                    //查询失败，停止轮询
                    task.presenter.view.onMessageResult(false, null);
                    task.presenter.cancelPolling();
                }
            }
        }
    }
}
