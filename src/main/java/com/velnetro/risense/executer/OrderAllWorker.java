/*
 * Loads pages of the user's orders filtered by status and runs single-order actions: delete,
 * cancel, remind to ship and confirm receipt. The actions that take an OrderAdapter.OrderBean send
 * only its order ID to OrderService. When the reply arrives, the same bean goes back to the
 * presenter, so the result is tied to its list item without a lookup.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.OrderAllContract;
import com.velnetro.risense.packet.user.constant.AppOrderStatus;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.order.PageMyOrderResponse;
import com.velnetro.risense.presenter.adapter.OrderAdapter;
import com.velnetro.risense.repertory.webservice.service.OrderService;

public class OrderAllWorker implements OrderAllContract.OrderAllExecute {
    private OrderAllContract.OrderAllPresenter presenter;

    public OrderAllWorker(OrderAllContract.OrderAllPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadOrderData(int page, AppOrderStatus status) {
        // The page number and status are passed through untouched; this worker keeps no paging
        // state of its own.
        WebServiceManage.getService(OrderService.class).pageMyOrder(page, status).setCallback(new SCallBack<PageMyOrderResponse>() {
            @Override
            public void callback(boolean isok, String msg, PageMyOrderResponse res) {
                presenter.orderDataResult(isok, msg, res);
            }
        });
    }

    @Override
    public void delOrder(OrderAdapter.OrderBean bean) {
        // The bean must be non-null because its order ID is read before the request. The callback
        // parameter is named bean0 so that the captured order bean, not the response, is what
        // reaches the presenter.
        WebServiceManage.getService(OrderService.class).delOrder(bean.getOrderId()).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response bean0) {
                presenter.delOrderResult(isok, msg, bean);
            }
        });
    }

    @Override
    public void cancelOrder(OrderAdapter.OrderBean bean) {
        // Follows the same pattern as delOrder: only the order ID is sent, and the original bean
        // comes back with the outcome.
        WebServiceManage.getService(OrderService.class).cancelOrder(bean.getOrderId()).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response bean0) {
                presenter.cancelOrderResult(isok, msg, bean);
            }
        });
    }

    @Override
    public void remindSend(Long id) {
        // Takes a raw ID rather than a bean, so the presenter gets only the flag and message back,
        // with no item attached.
        WebServiceManage.getService(OrderService.class).remindSend(id).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                presenter.remindSendResult(b, s);
            }
        });
    }

    @Override
    public void orderConfirm(OrderAdapter.OrderBean bean) {
        // As with delOrder and cancelOrder, the confirmed bean is returned to the presenter
        // together with the outcome.
        WebServiceManage.getService(OrderService.class).orderConfirm(bean.getOrderId()).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                presenter.ordercConfirm(b, s, bean);
            }
        });
    }
}
