/*
 * Wraps the flash-sale and flash-order server calls. Each method builds a new request packet from
 * its arguments and passes it, with an endpoint path and the expected response class, to the
 * inherited request or requestUnSingle, then returns the resulting WebTask to the caller. The
 * class has no fields, so calls share no state and can be made in any order. The flashsale paths
 * are keyed by an activity id. The flashorder paths send the value, often still named activityId,
 * as an order id.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.request.secondKill.CancelRushRequest;
import com.cytaza.server.packet.user.request.secondKill.PollingRushRequest;
import com.cytaza.server.packet.user.request.secondKill.PromotionConfirmInfoRequest;
import com.cytaza.server.packet.user.request.secondKill.PromotionDetailRequest;
import com.cytaza.server.packet.user.request.secondKill.PromotionGoodsListRequest;
import com.cytaza.server.packet.user.request.secondKill.PromotionOrderCommonRequest;
import com.cytaza.server.packet.user.request.secondKill.PromotionOrderRequest;
import com.cytaza.server.packet.user.request.secondKill.PromotionPayNowRequest;
import com.cytaza.server.packet.user.request.secondKill.RushPromotionGoodRequest;
import com.cytaza.server.packet.user.request.v2.order.OrderIdRequest;
import com.cytaza.server.packet.user.request.v2.order.OrderPayRequest;
import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.cytaza.server.packet.user.response.secondKill.PromotionConfirmInfoResponse;
import com.cytaza.server.packet.user.response.secondKill.PromotionDetailResponse;
import com.cytaza.server.packet.user.response.secondKill.PromotionGoodsListResponse;
import com.cytaza.server.packet.user.response.secondKill.PromotionOrderDetailResponse;
import com.cytaza.server.packet.user.response.secondKill.PromotionOrderResponse;
import com.cytaza.server.packet.user.response.secondKill.PromotionPayMessageResponse;
import com.cytaza.server.packet.user.response.secondKill.PromotionPayNowResponse;
import com.cytaza.server.packet.user.response.v2.order.OrderPollingResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

/**
 * 抢购服务
 */
public class FlashSaleWebService extends BaseWebService {

    /**
     * 余额支付
     */
    public WebTask<Response> payByBalance(long activityId,String key) {
        // The activityId argument is sent as the order id and key as the payment method, filling
        // the same two fields that payOrder fills.
        OrderPayRequest request = new OrderPayRequest();
        request.setOrderId(activityId);
        request.setPaymentMethod(key);
        // payOrder uses the same request type, but here the reply is read only as a plain
        // Response.
        return request("/api/user_app/v3/flashorder/balancePay", request, null, Response.class);
    }

    /**
     * 取消抢购
     */
    public WebTask<Response> cancelRush(long activityId) {
        // Cancels at the activity level: the id goes into an activity field, unlike cancelOrder,
        // which sends an order id.
        CancelRushRequest request = new CancelRushRequest();
        request.setActivityId(activityId);
        return request("/api/user_app/v3/flashsale/cancel", request, null, Response.class);
    }

    /**
     * 取消 订单
     */
    public WebTask<Response> cancelOrder(long activityId) {
        // The argument is sent as the order id. confirmOrder, getOrderDetail, refundOrder and
        // remindDelivery build the same packet and differ only in path and reply type.
        PromotionOrderCommonRequest request = new PromotionOrderCommonRequest();
        request.setOrderId(activityId);
        return request("/api/user_app/v3/flashorder/cancelOrder", request, null, Response.class);
    }

    /**
     * 查询支付结果
     */
    public WebTask<OrderPollingResponse> checkPayResult(long activityId) {
        // A NewOrderResponse object serves as the request body here and carries only the order id;
        // the reply is parsed as OrderPollingResponse.
        NewOrderResponse request = new NewOrderResponse();
        request.setOrderId(activityId);
        return request("/api/user_app/v3/flashorder/checkPayResult", request, null, OrderPollingResponse.class);
    }

    /**
     * 确认付款订单
     *
     */
    public WebTask<PromotionConfirmInfoResponse> getConfirmInfo(Long id, Long addressId, Long usePoint, Integer isOffline) {
        // The boxed arguments go to the setters as given, so no default is applied here when one
        // is null; id becomes the activity id.
        PromotionConfirmInfoRequest request = new PromotionConfirmInfoRequest();
        request.setActivityId(id);
        request.setAddressId(addressId);
        request.setIsOffline(isOffline);
        request.setUsePoint(usePoint);
        return request("/api/user_app/v3/flashorder/confirmInfo", request, null, PromotionConfirmInfoResponse.class);
    }
    /**
     * 确认订单
     */
    public WebTask<Response> confirmOrder(long activityId) {
        PromotionOrderCommonRequest request = new PromotionOrderCommonRequest();
        request.setOrderId(activityId);
        return request("/api/user_app/v3/flashorder/confirmOrder", request, null, Response.class);
    }

    /**
     * 活动列表
     */
    public WebTask<PromotionGoodsListResponse> getActivityList(Long promotionId, String type, int size, int page) {
        // The type string is sent as the start-time-show field; page and size are passed without
        // any range check.
        PromotionGoodsListRequest request = new PromotionGoodsListRequest();
        request.setPage(page);
        request.setSize(size);
        request.setPromotionId(promotionId);
        request.setStartTimeShow(type);
        // Goes through requestUnSingle rather than request, as getOrderList does for its paged
        // list.
        return requestUnSingle("/api/user_app/v3/flashsale/getActivityList", request, null, PromotionGoodsListResponse.class);
    }

    /**
     * 订单详情
     */
    public WebTask<PromotionOrderDetailResponse> getOrderDetail(long activityId) {
        PromotionOrderCommonRequest request = new PromotionOrderCommonRequest();
        request.setOrderId(activityId);
        return request("/api/user_app/v3/flashorder/getOrderDetail", request, null, PromotionOrderDetailResponse.class);
    }

    /**
     * 秒杀订单列表
     */
    public WebTask<PromotionOrderResponse> getOrderList(int page, String status, int size) {
        // Parameter order is page, status, size, so size comes last here but second in
        // getActivityList; callers must match each signature.
        PromotionOrderRequest request = new PromotionOrderRequest();
        request.setOrderStatus(status);
        request.setPage(page);
        request.setSize(size);
        return requestUnSingle("/api/user_app/v3/flashorder/getOrderList", request, null, PromotionOrderResponse.class);
    }

    /**
     * 产品详情
     */
    public WebTask<PromotionDetailResponse> getActivityDetail(long activityId) {
        PromotionDetailRequest request = new PromotionDetailRequest();
        request.setActivityId(activityId);
        return request("/api/user_app/v3/flashsale/getActivityDetail", request, null, PromotionDetailResponse.class);
    }

    /**
     * 获取支付信息
     */
    public WebTask<PromotionPayMessageResponse> getPayMethod(long activityId) {
        // The variable is typed as OrderIdRequest but built as an OrderPayRequest; only the order
        // id is set here, with no payment method.
        OrderIdRequest request = new OrderPayRequest();
        request.setOrderId(activityId);
        return request("/api/user_app/v3/flashorder/getPayMethod", request, null, PromotionPayMessageResponse.class);
    }

    /**
     * 支付
     */
    public WebTask<PromotionPayNowResponse> payOrder(long activityId, String type) {
        // type is the payment method; the reply shares its type with confirmPayOrder.
        OrderPayRequest request = new OrderPayRequest();
        request.setOrderId(activityId);
        request.setPaymentMethod(type);
        return request("/api/user_app/v3/flashorder/pay", request, null, PromotionPayNowResponse.class);
    }

    /**
     * 立即购买
     */
    public WebTask<PromotionPayNowResponse> confirmPayOrder(Long activityId,Long addressId,Long usePoint,Integer isOffline,String orderMessage) {
        // Places the order directly from the activity with the chosen address, points, offline
        // flag and buyer message, each passed through unchanged.
        PromotionPayNowRequest request = new PromotionPayNowRequest();
        request.setActivityId(activityId);
        request.setAddressId(addressId);
        request.setUsePoint(usePoint);
        request.setIsOffline(isOffline);
        request.setOrderMessage(orderMessage);
        // Logs the request's string form before sending, so the values set above appear in the app
        // log.
        AppLogger.log("payNowOrder = " + request.toString());
        return request("/api/user_app/v3/flashorder/confirmPayOrder", request, null, PromotionPayNowResponse.class);
    }
    /**
     * 查询下单结果
     */
    public WebTask<Response> checkBuyResult(long activityId) {
        // Sends the activity id in a polling packet; the reply is read as a plain Response, so
        // only its common fields reach the caller.
        PollingRushRequest request = new PollingRushRequest();
        request.setActivityId(activityId);
        return request("/api/user_app/v3/flashsale/checkBuyResult", request, null, Response.class);
    }

    /**
     * 申请退款
     */
    public WebTask<Response> refundOrder(long activityId) {
        PromotionOrderCommonRequest request = new PromotionOrderCommonRequest();
        request.setOrderId(activityId);
        return request("/api/user_app/v3/flashorder/refund", request, null, Response.class);
    }

    /**
     * 提醒卖家发货
     */
    public WebTask<Response> remindDelivery(long activityId) {
        PromotionOrderCommonRequest request = new PromotionOrderCommonRequest();
        request.setOrderId(activityId);
        return request("/api/user_app/v3/flashorder/remindDelivery", request, null, Response.class);
    }

    /**
     * 抢购
     */
    public WebTask<Response> buyRushGood(long activityId, String key) {
        // Both the activity id and key are sent as given; nothing here checks key for null or
        // empty.
        RushPromotionGoodRequest request = new RushPromotionGoodRequest();
        request.setActivityId(activityId);
        request.setKey(key);

        return request("/api/user_app/v3/flashsale/buy", request, null, Response.class);
    }
}
