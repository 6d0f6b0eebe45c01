/*
 * Drives a fully automatic car wash order: reading wash info, starting the washer, polling the
 * order until it finishes, emergency stop and cancellation. Most methods are single requests whose
 * results go to the presenter. Polling instead schedules a status request one minute ahead on a
 * single-thread executor, and while the order is unfinished the callback schedules the next
 * request. currentTask and currentWebTask hold that loop. shutdownTask ends it when the order
 * finishes, when a poll fails, or when a new poll starts with closeOld set.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.frame.util.SimpleThreadFactory;
import com.velnetro.risense.contract.FullAutoStartWasherContact;
import com.velnetro.risense.packet.user.response.carWasher.GetWashInfoResponse;
import com.velnetro.risense.packet.user.response.carWasher.WashOrderStatusResponse;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.repertory.webservice.service.WasherService;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FullAutoStartWorker implements FullAutoStartWasherContact.FullAutoStartWasherExecute {
    private FullAutoStartWasherContact.FullAutoStartWasherPresenter presenter;

    public FullAutoStartWorker(FullAutoStartWasherContact.FullAutoStartWasherPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getWashInfoByOid(Long id) {
        WebServiceManage.getService(WasherService.class).getWashInfoByOid(id).setCallback(new SCallBack<GetWashInfoResponse>() {
            @Override
            public void callback(boolean isok, String msg, GetWashInfoResponse res) {
                presenter.getWashInfoByOidResult(isok,msg,res);
            }
        });
    }

    @Override
    public void startWasherCar(Long carWasherId, Long washOrderId) {
        // Starting the wash does not begin polling; the caller has to call pollingWashOrder
        // separately.
        WebServiceManage.getService(WasherService.class).fullAutoStartWash(carWasherId, washOrderId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                presenter.washerCarResult(isok,msg,res);
            }
        });
    }
    /**
     * Single-thread scheduler for the polling loop. It is null when no loop is active and is
     * recreated on demand.
     */
    private ScheduledThreadPoolExecutor currentTask;
    /**
     * Status request of the latest poll, kept so shutdownTask can cancel it while it is still
     * running.
     */
    private WebTask currentWebTask;
    private void shutdownTask() {
        if (currentTask != null) {
            // shutdownNow also drops a poll that is scheduled but has not run yet. Setting the
            // field to null lets the next poll build a fresh executor, since a shut-down executor
            // rejects new tasks.
            currentTask.shutdownNow();
            currentTask = null;
        }

        if (currentWebTask != null) {
            currentWebTask.cancelTask();
            currentWebTask = null;
        }
    }
    @Override
    public void pollingWashOrder(boolean closeOld, final Long orderId, final Long carWasherId) {
        // With closeOld true, any earlier loop is stopped first so two loops do not run on one
        // worker. The callback's own calls pass false to keep the current executor.
        if (closeOld){
            this.shutdownTask();
        }
        // The executor is reused across iterations; a new one is created only on first use or
        // after shutdownTask.
        if (currentTask == null) currentTask = new ScheduledThreadPoolExecutor(1, new SimpleThreadFactory("washer-polling"));
        // Each poll waits one minute before querying the server. For example, an order finishing
        // after 150 seconds is first seen on the third poll, at roughly three minutes plus request
        // time.
        currentTask.schedule(new Runnable() {
            @Override
            public void run() {
                currentWebTask = WebServiceManage.getService(WasherService.class).pollingWashOrder(orderId, carWasherId).setCallback(new SCallBack<WashOrderStatusResponse>() {
                    @Override
                    public void callback(boolean isok, String msg, WashOrderStatusResponse res) {
                        if (isok) {
                            // Only the value 1 means finished; any other value keeps the loop
                            // polling.
                            if (res.getIsFinish().equals(1)){
                                presenter.pollingWashOrderResult(true,msg,res);
                                shutdownTask();
                            }else {
                                // Scheduling the next poll from inside the callback, rather than
                                // on a fixed-rate timer, means each one-minute wait starts only
                                // after the previous answer has arrived.
                                pollingWashOrder(false,orderId,carWasherId);
                            }
                        }else {
                            // A failed poll reports false and ends the loop, with no retry.
                            presenter.pollingWashOrderResult(false,msg,res);
                            shutdownTask();
                        }
                    }
                });
            }
        },1, TimeUnit.MINUTES);
    }

    @Override
    public void emergencyStopWash(Long orderId, Long carWasherId) {
        // Emergency stop is its own request and does not touch the polling loop. Ending the loop
        // depends on a later poll result or another shutdown.
        WebServiceManage.getService(WasherService.class).emergencyStopWash(orderId, carWasherId).setCallback(new SCallBack<WashOrderStatusResponse>() {
            @Override
            public void callback(boolean isok, String msg, WashOrderStatusResponse res) {
                presenter.emergencyStopWashResult(isok,msg,res);
            }
        });
    }

    @Override
    public void userCancelOrder(Long id) {
        WebServiceManage.getService(WasherService.class).userCancelOrder(id).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                // Only the success flag and message reach the presenter; the response body is
                // dropped.
                presenter.userCancelOrderResult(isok,msg);
            }
        });
    }
}
