/*
 * Declares five requests on a wash order: load order info, start the washer for an order, poll
 * order status, cancel the order, and emergency stop. Each request has a matching callback with
 * success and message. Polling and emergency stop both return WashOrderStatusResponse, while
 * loading returns GetWashInfoResponse.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.carWasher.GetWashInfoResponse;
import com.velnetro.risense.packet.user.response.carWasher.WashOrderStatusResponse;
import com.velnetro.risense.packet.user.response.common.Response;

public class FullAutoStartWasherContact {

    public interface FullAutoStartWasherExecute extends BaseExecuter{
        void getWashInfoByOid(Long orderId);
        void userCancelOrder(Long orderId);
        /**
         * startWasherCar takes the washer id before the order id, while emergencyStopWash takes
         * the order id first.
         */
        void startWasherCar(Long carWashingId,Long orderId);
        void pollingWashOrder(boolean cancel,Long orderId,Long carWashingSetup);//轮询
        void emergencyStopWash(Long orderId,Long washerId);
    }

    public interface FullAutoStartWasherPresenter extends BasePresenter{
        void getWashInfoByOidResult(boolean success, String message, GetWashInfoResponse getWashInfoResponse);
        void userCancelOrderResult(boolean success, String message);
        /**
         * This is the start result. It is named washerCarResult rather than after startWasherCar,
         * and it carries the generic Response.
         */
        void washerCarResult(boolean success, String message, Response response);
        void pollingWashOrderResult(boolean success, String message, WashOrderStatusResponse washOrderStatusResponse);
        void emergencyStopWashResult(boolean success, String message, WashOrderStatusResponse washOrderStatusResponse);
    }
}
