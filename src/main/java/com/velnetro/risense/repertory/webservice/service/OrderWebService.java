/*
 * Wraps the user app's order, payment, logistics, review and notice endpoints. Each public method
 * builds one request bean from its arguments, fills it through setters and hands it to the
 * inherited request or requestUnSingle method. Along with the bean it passes an endpoint path and
 * the response class to parse into, then returns the resulting WebTask. Paths come either from the
 * private fields below or from string literals written inside a method, so changing a route may
 * mean editing either place. The class keeps no state besides these fixed paths and imposes no
 * order of calls itself; sequences such as create, pay and poll are up to the caller.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.cytaza.server.packet.user.request.common.PageRequest;
import com.cytaza.server.packet.user.request.common.Request;
import com.cytaza.server.packet.user.request.order.DelOrderRequest;
import com.cytaza.server.packet.user.request.order.NewProductReviewRequest;
import com.cytaza.server.packet.user.request.order.OrderConfirmRequest;
import com.cytaza.server.packet.user.request.order.OrderProductNoCommentItemRequest;
import com.cytaza.server.packet.user.request.order.OrderRequest;
import com.cytaza.server.packet.user.request.v2.order.ConfirmOrderPageRequest;
import com.cytaza.server.packet.user.request.v2.order.NewOrderRequest;
import com.cytaza.server.packet.user.request.v2.order.OrderIdRequest;
import com.cytaza.server.packet.user.request.v2.order.OrderPayRequest;
import com.cytaza.server.packet.user.request.v2.userOrder.GetUserOrderRequest;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.order.OrderProductNoCommentItemResponse;
import com.cytaza.server.packet.user.response.store.PayResultResponse;
import com.cytaza.server.packet.user.response.v2.notice.PageOrderNoticeResponse;
import com.cytaza.server.packet.user.response.v2.order.ConfirmOrderPageResponse;
import com.cytaza.server.packet.user.response.v2.order.GetExpressV2Response;
import com.cytaza.server.packet.user.response.v2.order.GetPayChannelResponse;
import com.cytaza.server.packet.user.response.v2.order.GetShareInfoResponse;
import com.cytaza.server.packet.user.response.v2.order.NewOrderPayResponse;
import com.cytaza.server.packet.user.response.v2.order.NewOrderResponse;
import com.cytaza.server.packet.user.response.v2.order.OrderDetailV2Response;
import com.cytaza.server.packet.user.response.v2.userOrder.UserOrderResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.repertory.bean.request.OrderDetailRequest;
import com.velnetro.risense.repertory.bean.request.OrderOffLinePosPayRequest;
import com.velnetro.risense.repertory.bean.request.SdhsGetPayRequest;
import com.velnetro.risense.repertory.bean.request.SdhsOrderIdRequest;
import com.velnetro.risense.repertory.bean.response.OrderPollingV3Response;
import com.velnetro.risense.repertory.bean.response.SdhsCydrPayResponse;
import com.velnetro.risense.repertory.bean.response.SdhsPayResponse;
import com.velnetro.risense.repertory.bean.response.SdhsPollingOrderResponse;
import com.velnetro.risense.repertory.bean.response.ThirdPartyGasOrderDetailResponse;

import java.util.List;
import java.util.Map;

public class OrderWebService extends BaseWebService {

    /**
     * Endpoint paths read by the methods below; each field is used by one method. Paths for
     * creating an order, order detail, the confirm page, pay channels, share info, balance pay,
     * cash pay and order notices are literals in their methods instead.
     */
    private String userOrderPageUrl = "/api/user_app/v2/userOrder/getUserOrderPage";
    private String orderProductNoCommentItemUrl = "/api/user_app/order/orderProductNoCommentItem";
    private String delOrderUrl = "/api/user_app/order/delOrder";
    private String cancelOrderUrl = "/api/user_app/v2/order/cancelOrder";
    private String orderConfirmUrl = "/api/user_app/order/orderConfirm";
    private String newProductReviewUrl = "/api/user_app/order/newProductReview";
    private String userOrderExpressUrl = "/api/user_app/v2/userOrder/getExpress";
    private String flashOrderExpressUrl = "/api/user_app/v3/flashorder/getExpress";
    private String remindSendUrl = "/api/user_app/order/remindSend";
    private String pollingOrderUrl= "/api/user_app/v3/order/pollingOrder";
    private String offLinePosPayUrl= "/api/user_app/v3/order/offLinePosPay";
    private String cleanNoReadUrl= "/api/user_app/v3/notice/cleanNoRead";
    /**
     * The three sdhsFuel paths serve getSdhsFuelPay, getSdhsFuelCydrPay and pollingSdhsFuelOrder.
     * The two pay calls send the same SdhsGetPayRequest and differ only in path and response
     * class.
     */
    private String sdhsFuelPayUrl= "/api/user_app/v3/sdhsFuel/getPay";
    private String sdhsFuelCydrPayUrl= "/api/user_app/v3/sdhsFuel/getCydrPay";
    private String sdhsFuelPollingOrderUrl= "/api/user_app/v3/sdhsFuel/pollingOrder";
    /**
     * 第三方加油的订单详情url
     */
    private String thirdPartyGasOrderDetailUrl= "/api/user_app/v3/thirdPartyGas/orderDetail";
    /**
     * 支付订单的url
     */
    private String payOrderUrl= "/api/user_app/v3/pay/payOrder";

    //用户取消订单
    public WebTask<Response> cancelOrder(Long orderId) {
        // Only the order id goes in the body, wrapped in OrderIdRequest from the v2 request
        // package, whereas deleteOrder uses DelOrderRequest on a path without a version segment.
        OrderIdRequest request = new OrderIdRequest();
        request.setOrderId(orderId);
        return request(this.cancelOrderUrl, request, null, Response.class);
    }

    //清空所有消息设置为已读
    public WebTask<Response> cleanNoReadNotices() {
        // The body is a bare Request with no fields set, so the call takes no arguments at all.
        Request request = new Request();
        return request(this.cleanNoReadUrl,request,null,Response.class);
    }

    //创建订单，加油时才提交用户输入的加油金额
    public WebTask<NewOrderResponse> createOrder(Long fuelUserInputPrice, int hasFuel,
                                                 int hasWash, int hasShower, int hasWater, int fromShopCart, int virtual,
                                                 long addressId, long storeId, long carWasherId, long programId,
                                                 long storeFuelGunId, long priceCash, long usePoint, String orderMessage, String invoiceCode,
                                                 String invoiceName, AppInvoiceType invoiceType, List<Long> couponIdList,
                                                 Map<Long, Integer> products, Long fuelStaffId,String obstacleMark,Integer srRoomNum, Integer wpPortNum) {
        // Every argument except fuelUserInputPrice is copied onto the request unconditionally,
        // including boxed ones such as fuelStaffId, obstacleMark, srRoomNum and wpPortNum, which
        // may be null.
        NewOrderRequest request = new NewOrderRequest();
        request.setHasFuel(hasFuel);
        request.setHasWater(hasWater);
        request.setHasWash(hasWash);
        request.setHasShower(hasShower);
        request.setFromShopCart(fromShopCart);
        request.setVirtual(virtual);
        request.setAddressId(addressId);
        request.setStoreId(storeId);
        request.setCarWasherId(carWasherId);
        request.setStoreFuelGunId(storeFuelGunId);
        request.setProgramId(programId);
        request.setPriceCash(priceCash);
        request.setUsePoint(usePoint);
        request.setOrderMessage(orderMessage);
        request.setInvoiceCode(invoiceCode);
        request.setInvoiceName(invoiceName);
        request.setInvoiceType(invoiceType);
        request.setProducts(products);
        request.setCouponIdList(couponIdList);
        request.setFuelStaffId(fuelStaffId);
        request.setObstacleMark(obstacleMark);
        request.setSrRoomNum(srRoomNum);
        request.setWpPortNum(wpPortNum);
        // The user-entered fuel amount is sent only when hasFuel is exactly 1. For example,
        // hasFuel 0 with fuelUserInputPrice 500 leaves that request field unset, and any value
        // other than 1 behaves the same way. getConfirmOrderPage, by contrast, always sets it.
        if (1 == hasFuel) {
            request.setFuelUserInputPrice(fuelUserInputPrice);
        }
        // The order creation path is a literal here rather than a field.
        return request("/api/user_app/v2/order/newOrder", request, null, NewOrderResponse.class);
    }

    //删除订单
    public WebTask<Response> deleteOrder(Long orderId) {
        DelOrderRequest request = new DelOrderRequest();
        request.setOrderId(orderId);
        return request(this.delOrderUrl, request, null, Response.class);
    }

    //获取订单详情
    public WebTask<OrderDetailV2Response> getUserOrderDetail(Long id) {
        // Fills OrderRequest through setId; getPayChannel fills the same bean through setOrderId
        // instead.
        OrderRequest request = new OrderRequest();
        request.setId(id);
        return request("/api/user_app/v2/userOrder/detail", request, null, OrderDetailV2Response.class);
    }

    //获取Sdhs加油Cydr支付信息
    public WebTask<SdhsCydrPayResponse> getSdhsFuelCydrPay(Long orderId, String paymentMethod) {
        // Sends the order id and payment method to the Cydr pay path and parses the reply as
        // SdhsCydrPayResponse.
        SdhsGetPayRequest request = new SdhsGetPayRequest();
        request.setOrderId(orderId);
        request.setPaymentMethod(paymentMethod);
        return request(this.sdhsFuelCydrPayUrl, request, null, SdhsCydrPayResponse.class);
    }

    /**
     * Sends the order id in an OrderRequest to the v2 userOrder logistics path. getFlashExpress
     * sends the same shape to the v3 flashorder path and parses into the same
     * GetExpressV2Response, so both screens can share one response handler.
     */
    public WebTask<GetExpressV2Response> getExpress(Long id) {
        OrderRequest request = new OrderRequest();
        request.setId(id);
        return request(this.userOrderExpressUrl, request, null, GetExpressV2Response.class);
    }

    //获取用户确认订单页面数据
    public WebTask<ConfirmOrderPageResponse> getConfirmOrderPage(int needBaseInfo, long addressId,
                                                                 List<Long> couponIdList, int hasFuel, int hasWash, int hasShower, int hasWater, long priceCash,
                                                                 Map<Long, Integer> products, long carWasherId, long programId, long storeFuelGunId, long storeId,
                                                                 long usePoint, int virtual,int srRoomNum,Long fuelUserInputPrice,int wpPortNum) {
        // Takes the same cart inputs as createOrder plus needBaseInfo. Unlike createOrder, it sets
        // fuelUserInputPrice whatever hasFuel is. srRoomNum and wpPortNum are primitive ints here,
        // so callers cannot pass null as they can to createOrder.
        ConfirmOrderPageRequest request = new ConfirmOrderPageRequest();
        request.setNeedBaseInfo(needBaseInfo);
        request.setAddressId(addressId);
        request.setCouponIdList(couponIdList);
        request.setHasFuel(hasFuel);
        request.setHasWash(hasWash);
        request.setHasShower(hasShower);
        request.setHasWater(hasWater);
        request.setPriceCash(priceCash);
        request.setProducts(products);
        request.setCarWasherId(carWasherId);
        request.setProgramId(programId);
        request.setStoreFuelGunId(storeFuelGunId);
        request.setStoreId(storeId);
        request.setUsePoint(usePoint);
        request.setVirtual(virtual);
        request.setSrRoomNum(srRoomNum);
        request.setFuelUserInputPrice(fuelUserInputPrice);
        request.setWpPortNum(wpPortNum);
        return request("/api/user_app/v2/order/getOrderPageInfo", request, null,
                ConfirmOrderPageResponse.class);
    }

    //获取Sdhs加油支付信息
    public WebTask<SdhsPayResponse> getSdhsFuelPay(Long orderId, String paymentMethod) {
        // Same request as getSdhsFuelCydrPay, but to the plain pay path, with the reply parsed as
        // SdhsPayResponse.
        SdhsGetPayRequest request = new SdhsGetPayRequest();
        request.setOrderId(orderId);
        request.setPaymentMethod(paymentMethod);
        return request(this.sdhsFuelPayUrl, request, null, SdhsPayResponse.class);
    }

    //获取那些支付方式可以返回未过期与猜测过期时间
    public WebTask<GetPayChannelResponse> getPayChannel(long orderId) {
        // This is the one OrderRequest caller in the class that uses setOrderId; the others use
        // setId. Keep whichever setter the target endpoint reads.
        OrderRequest request = new OrderRequest();
        request.setOrderId(orderId);
        return request("/api/user_app/v3/pay/GetNoPayOverTimeAndPayChannel", request, null, GetPayChannelResponse.class);
    }

    //快送获取物流信息
    public WebTask<GetExpressV2Response> getFlashExpress(Long id) {
        // Like getExpress, but on the v3 flashorder path.
        OrderRequest request = new OrderRequest();
        request.setId(id);
        return request(this.flashOrderExpressUrl, request, null, GetExpressV2Response.class);
    }

    //获取订单分享信息
    public WebTask<GetShareInfoResponse> getShareInfo(Long id) {
        OrderRequest request = new OrderRequest();
        request.setId(id);
        return request("/api/user_app/v2/order/getShareInfo", request, null, GetShareInfoResponse.class);
    }

    //获取未评论订单商品
    public WebTask<OrderProductNoCommentItemResponse> getProductNoCommentItems(int page) {
        // Goes through requestUnSingle rather than request, as getUserOrderPage does. Swapping the
        // call changes whatever handling the base class gives each variant.
        OrderProductNoCommentItemRequest request = new OrderProductNoCommentItemRequest();
        request.setPage(page);
        return requestUnSingle(this.orderProductNoCommentItemUrl, request, null, OrderProductNoCommentItemResponse.class);
    }

    //线下pos支付
    public WebTask<Response> offLinePosPay(Long orderId, String paymentMethod, Long posId) {
        // Adds the POS terminal id on top of the order id and payment method that the other pay
        // calls send.
        OrderOffLinePosPayRequest request = new OrderOffLinePosPayRequest();
        request.setOrderId(orderId);
        request.setPaymentMethod(paymentMethod);
        request.setPosId(posId);
        return request(this.offLinePosPayUrl, request, null, Response.class);
    }

    //余额抵扣
    public WebTask<Response> balancePay(long orderId, String paymentMethod) {
        // balancePay and cashPay send an identical OrderPayRequest, holding the order id and
        // payment method. They differ only in path and in the response type parsed: Response here,
        // NewOrderPayResponse for cashPay.
        OrderPayRequest request = new OrderPayRequest();
        request.setOrderId(orderId);
        request.setPaymentMethod(paymentMethod);
        return request("/api/user_app/v2/order/orderBalancePay", request, null,
                Response.class);
    }

    //订单支付
    public WebTask<NewOrderPayResponse> cashPay(long orderId, String paymentMethod) {
        // Returns NewOrderPayResponse, the only pay call in this class whose reply has its own
        // order payment type.
        OrderPayRequest request = new OrderPayRequest();
        request.setOrderId(orderId);
        request.setPaymentMethod(paymentMethod);
        return request("/api/user_app/v2/order/orderCashPay", request, null,
                NewOrderPayResponse.class);
    }

    //确认订单
    public WebTask<Response> confirmOrder(Long orderId) {
        // Only the order id is sent, in an OrderConfirmRequest.
        OrderConfirmRequest request = new OrderConfirmRequest();
        request.setOrderId(orderId);
        return request(this.orderConfirmUrl, request, null, Response.class);
    }

    //添加商品评论
    public WebTask<Response> createProductReview(Long id, String note, String img, Integer score, Integer isAnonymous) {
        // Posts a single review keyed by id to the order path.
        // ProductWebService.createProductReview posts a list of reviews for one order to the
        // product path.
        NewProductReviewRequest request = new NewProductReviewRequest();
        request.setId(id);
        request.setNote(note);
        request.setImg(img);
        request.setScore(score);
        request.setIsAnonymous(isAnonymous);
        return request(this.newProductReviewUrl, request, null, Response.class);
    }

    //分页获取用户订单
    public WebTask<UserOrderResponse> getUserOrderPage(int page, String orderStatus) {
        // orderStatus is a string passed on as given, with no check here; the page size is not set
        // in this method.
        GetUserOrderRequest request = new GetUserOrderRequest();
        request.setPage(page);
        request.setOrderStatus(orderStatus);
        return requestUnSingle(this.userOrderPageUrl, request, null, UserOrderResponse.class);
    }

    public WebTask<PageOrderNoticeResponse> getPageOrderNotice(int page, int size) {
        // Unlike getUserOrderPage and getProductNoCommentItems, this paged call lets the caller
        // choose the page size as well as the page.
        PageRequest request = new PageRequest();
        request.setPage(page);
        request.setSize(size);
        return request("/api/user_app/v2/notice/pageOrderNotice", request, null, PageOrderNoticeResponse.class);
    }

    //获取支付结果
    public WebTask<PayResultResponse> getPayResult(String paymentMethod, long orderId) {

        // Uses the same OrderPayRequest bean as balancePay and cashPay, but sends it to
        // payOrderUrl and parses the reply as PayResultResponse.
        OrderPayRequest request = new OrderPayRequest();
        request.setPaymentMethod(paymentMethod);
        request.setOrderId(orderId);
        return request(this.payOrderUrl,request,null,PayResultResponse.class);
    }

    public WebTask<OrderPollingV3Response> pollingOrder(Long id) {
        // Sends the order id through setId to the v3 polling path; the SDHS fuel flow polls
        // through pollingSdhsFuelOrder instead.
        OrderRequest request = new OrderRequest();
        request.setId(id);
        return request(this.pollingOrderUrl, request, null, OrderPollingV3Response.class);
    }

    public WebTask<Response> remindSend(Long id) {
        // Chains setId on the new OrderRequest, which relies on setId returning the request
        // itself; the other methods set the same field in a separate statement.
        OrderRequest request = new OrderRequest().setId(id);
        return request(this.remindSendUrl, request, null, Response.class);
    }

    public WebTask<SdhsPollingOrderResponse> pollingSdhsFuelOrder(Long orderId){
        // Sends the order id in SdhsOrderIdRequest to the sdhsFuel polling path and parses
        // SdhsPollingOrderResponse.
        SdhsOrderIdRequest request = new SdhsOrderIdRequest();
        request.setOrderId(orderId);
        return request(this.sdhsFuelPollingOrderUrl,request,null,SdhsPollingOrderResponse.class);
    }

    public WebTask<ThirdPartyGasOrderDetailResponse> getThirdPartyGasOrderDetail(String orderId, String orderType) {
        // Here the order id is a String, unlike the Long or long ids elsewhere in this class, and
        // it travels with an orderType string.
        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrderId(orderId);
        request.setOrderType(orderType);
        return request(this.thirdPartyGasOrderDetailUrl, request, null, ThirdPartyGasOrderDetailResponse.class);
    }
}
