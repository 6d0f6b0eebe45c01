/*
 * Builds the app's order requests and hands each to a method inherited from BaseWebService,
 * returning the WebTask it yields. Every public method follows the same path: create one request
 * object, copy the arguments into it, then call request or requestUnSingle with one of the path
 * strings declared in this class, null as the third argument and the response class to decode
 * into. No state is shared between calls beyond those fixed paths, so the methods can be called in
 * any order. Sequencing, such as creating an order before paying for it or polling it, is left to
 * the caller.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.constant.AppOrderStatus;
import com.velnetro.risense.packet.user.constant.AppPaymentMethod;
import com.velnetro.risense.packet.user.request.order.CancelOrderRequest;
import com.velnetro.risense.packet.user.request.order.CheckStorePointRequest;
import com.velnetro.risense.packet.user.request.order.CheckVirtualCardPayRequest;
import com.cytaza.server.packet.user.request.order.DelOrderRequest;
import com.velnetro.risense.packet.user.request.order.NewOrderPayRequest;
import com.velnetro.risense.packet.user.request.order.NewProductOrderRequest;
import com.velnetro.risense.packet.user.request.order.NewVirtualOrderRequest;
import com.cytaza.server.packet.user.request.order.OrderConfirmRequest;
import com.cytaza.server.packet.user.request.order.OrderRequest;
import com.velnetro.risense.packet.user.request.order.PageMyOrderRequest;
import com.velnetro.risense.packet.user.response.card.CheckWashCardResponse;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.order.CheckStorePointResponse;
import com.velnetro.risense.packet.user.response.order.CheckVirtualCardPayResponse;
import com.velnetro.risense.packet.user.response.order.GetExpressResponse;
import com.velnetro.risense.packet.user.response.order.GetNoPayOverTimeResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderPayResponse;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;
import com.velnetro.risense.packet.user.response.order.OrderDetailResponse;
import com.velnetro.risense.packet.user.response.order.OrderPollingResponse;
import com.velnetro.risense.packet.user.response.order.PageMyOrderResponse;

import java.util.List;
import java.util.Map;

public class OrderService extends BaseWebService {

    /**
     * Paths are held in two styles: per-instance strings here and static final constants further
     * down. Each method reads exactly one of them.
     */
    private String pageMyOrder = "/api/user_app/order/pageMyOrder";
    private String delOrder = "/api/user_app/order/delOrder";
    /**
     * Holds the same string as the static cancel constant, so cancelOrder and cancel send
     * identical requests to one endpoint. A change to one path should be mirrored in the other, or
     * the two methods will diverge.
     */
    private String cancelOrder = "/api/user_app/order/cancelOrder";
    private String orderConfirm = "/api/user_app/order/orderConfirm";
    private String newOrderPaystr = "/api/user_app/order/newOrderCashPay";
    private String getNoPayOverTimestr = "/api/user_app/order/getNoPayOverTime";
    private String pollingOrderstr = "/api/user_app/order/pollingOrder";
    private String newProductOrderstr = "/api/user_app/order/newProductOrder";
    private String newVirtualOrderstr = "/api/user_app/order/newVirtualOrder";
    private String newOrderBalancePaystr = "/api/user_app/order/newOrderBalancePay";
    private String getExpressstr = "/api/user_app/order/getExpress";
    private String remindSendstr = "/api/user_app/order/remindSend";
    /**
     * Shared by both checkStorePoint methods, which differ only in which request fields they fill.
     */
    private static final String CHECK_STORE_POINT_URL = "/api/user_app/order/checkStorePoint";
    /**
     * Points under the card path rather than the order path, though it is called from this order
     * service.
     */
    private static final String CHECK_WASH_CARD_URL = "/api/user_app/card/checkWashCard";
    private static final String CHECK_VIRTUAL_CARD_PAY = "/api/user_app/order/checkVirtualCardPay";

    /**
     * 分页查询所有订单
     *
     * @param page
     * @param orderStatus
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.order.PageMyOrderResponse>
     * @throws
     */
    public WebTask<PageMyOrderResponse> pageMyOrder(int page, AppOrderStatus orderStatus) {
        // Only this method in the class goes through requestUnSingle instead of request; how the
        // two differ is decided in BaseWebService. orderStatus is passed straight to the request
        // as given.
        PageMyOrderRequest request = new PageMyOrderRequest();
        request.setPage(page);
        request.setOrderStatus(orderStatus);
        return this.requestUnSingle(pageMyOrder, request, null, PageMyOrderResponse.class);
    }

    /**
     * 删除订单
     *
     * @param orderId
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.common.Response>
     * @throws
     */
    public WebTask<Response> delOrder(Long orderId) {
        // DelOrderRequest comes from a different packet package than CancelOrderRequest in
        // cancelOrder. Each endpoint takes its own request type, even though both are filled with
        // only the order id.
        DelOrderRequest request = new DelOrderRequest();
        request.setOrderId(orderId);
        return this.request(delOrder, request, null, Response.class);

    }

    /**
     * 取消订单
     *
     * @param orderId
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.common.Response>
     * @throws
     */
    public WebTask<Response> cancelOrder(Long orderId) {
        CancelOrderRequest request = new CancelOrderRequest();
        request.setOrderId(orderId);
        return this.request(cancelOrder, request, null, Response.class);

    }

    /**
     * 确认收获
     *
     * @param orderId
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.common.Response>
     * @throws
     */
    public WebTask<Response> orderConfirm(Long orderId) {
        // Confirms receipt of the order. As with delOrder and cancelOrder, the reply is decoded
        // into the common Response type.
        OrderConfirmRequest request = new OrderConfirmRequest();
        request.setOrderId(orderId);
        return this.request(orderConfirm, request, null, Response.class);

    }

    /**
     * Declared between methods rather than with the other paths, and static, unlike the instance
     * fields above.
     */
    private static final String detail = "/api/user_app/order/detail";

    /**
     * 查询订单详情
     *
     * @param id id
     * @return
     */
    public WebTask<OrderDetailResponse> detail(Long id) {
        // OrderRequest is the shared single-id request type here: detail, getNoPayOverTime,
        // pollingOrder, getExpress, remindSend and checkWashCard all fill only its id.
        OrderRequest request = new OrderRequest();
        request.setId(id);
        return super.request(detail, request, null, OrderDetailResponse.class);
    }

    /**
     * Equal to the string in the cancelOrder field.
     */
    private static final String cancel = "/api/user_app/order/cancelOrder";

    /**
     * 取消订单
     *
     * @param id id
     * @return
     */
    public WebTask<Response> cancel(Long id) {
        // Builds exactly the same CancelOrderRequest as cancelOrder; the two methods differ only
        // in which field holds the path.
        CancelOrderRequest request = new CancelOrderRequest();
        request.setOrderId(id);
        return super.request(cancel, request, null, Response.class);
    }

    /**
     * 创建订单支付
     *
     * @param id              订单id
     * @param appPaymentMethod 支付方式
     * @return
     */
    public WebTask<NewOrderPayResponse> newOrderPay(Long id, AppPaymentMethod appPaymentMethod, List<Long> couponIdList) {
        // Both the coupon list and the payment method come from the caller. Compare
        // newOrderBalancePay, which reuses this request type but forces the method to null and
        // posts to a different path.
        NewOrderPayRequest newOrderPayRequest = new NewOrderPayRequest();
        newOrderPayRequest.setOrderId(id);
        newOrderPayRequest.setCouponIdList(couponIdList);
        newOrderPayRequest.setPaymentMethod(appPaymentMethod);
        return this.request(newOrderPaystr, newOrderPayRequest, null, NewOrderPayResponse.class);
    }

    /**
     * 获取支付倒计时
     *
     * @param order
     * @return
     */
    public WebTask<GetNoPayOverTimeResponse> getNoPayOverTime(long order) {
        // Takes a primitive long, so the caller cannot pass null here, while the Long-taking
        // methods such as detail or pollingOrder can.
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setId(order);
        return this.request(getNoPayOverTimestr, orderRequest, null, GetNoPayOverTimeResponse.class);
    }

    /**
     * 轮询订单状态
     *
     * @param id
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.order.OrderPollingResponse>
     * @throws
     */
    public WebTask<OrderPollingResponse> pollingOrder(Long id) {
        // Builds a fresh request object on every call. The class keeps no polling state, so the
        // caller must schedule repeated calls and decide when to stop.
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setId(id);
        return this.request(pollingOrderstr, orderRequest, null, OrderPollingResponse.class);
    }

    /**
     * 创建实体订单
     *
     * @param addressId    地址Id
     * @param couponId     优惠券Id
     * @param fromShopCart 是否从购物车跟新订单
     * @param invoiceName  发票名称
     * @param invoiceType  发票类型
     * @param orderMessage 订单留言
     * @param productMap   关系
     * @param storeId      门店Id
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.order.NewOrderResponse>
     * @throws
     */
    public WebTask<NewOrderResponse> newProductOrder(Long addressId, Long couponId, Integer fromShopCart, String invoiceName,
                                                     AppInvoiceType invoiceType, String orderMessage, Map<Long, Integer> productMap, Long storeId) {
        // Physical orders carry a delivery addressId, which the virtual variant below has no
        // parameter for. productMap and the invoice fields are copied unchanged, and fromShopCart
        // is an Integer flag rather than a boolean, so null can reach the request.
        NewProductOrderRequest newProductOrderRequest = new NewProductOrderRequest();
        newProductOrderRequest.setAddressId(addressId);
        newProductOrderRequest.setFromShopCart(fromShopCart);
        newProductOrderRequest.setInvoiceName(invoiceName);
        newProductOrderRequest.setInvoiceType(invoiceType);
        newProductOrderRequest.setOrderMessage(orderMessage);
        newProductOrderRequest.setProductMap(productMap);
        newProductOrderRequest.setStoreId(storeId);
        return this.request(newProductOrderstr, newProductOrderRequest, null, NewOrderResponse.class);
    }

    /**
     * 创建虚拟订单
     *
     * @param couponId     优惠券
     * @param fromShopCart 是否需要购物车修改
     * @param invoiceName  发票名称
     * @param invoiceType  发票类型
     * @param orderMessage 订单留言
     * @param productMap   关系
     * @param storeId      门店Id
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.order.NewOrderResponse>
     * @throws
     */
    public WebTask<NewOrderResponse> newVirtualOrder(Long couponId, Integer fromShopCart, String invoiceName,
                                                     AppInvoiceType invoiceType, String orderMessage, Map<Long, Integer> productMap, Long storeId) {
        // Fills the same fields as newProductOrder except the address, in a different order.
        // Setter order does not matter, since the object is only handed over once request is
        // called.
        NewVirtualOrderRequest newVirtualOrderRequest = new NewVirtualOrderRequest();
        newVirtualOrderRequest.setStoreId(storeId);
        newVirtualOrderRequest.setProductMap(productMap);
        newVirtualOrderRequest.setInvoiceType(invoiceType);
        newVirtualOrderRequest.setOrderMessage(orderMessage);
        newVirtualOrderRequest.setFromShopCart(fromShopCart);
        newVirtualOrderRequest.setInvoiceName(invoiceName);
        return this.request(newVirtualOrderstr, newVirtualOrderRequest, null, NewOrderResponse.class);
    }

    /**
     * 使用余额支付订单
     *
     * @param orderid 订单Id
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.common.Response>
     * @throws
     */
    public WebTask<Response> newOrderBalancePay(Long orderid, List<Long> couponIdList) {
        // Uses the same request type as newOrderPay, but the payment method is set to null
        // explicitly and the path differs. The reply is decoded as plain Response, not
        // NewOrderPayResponse.
        NewOrderPayRequest newOrderPayRequest = new NewOrderPayRequest();
        newOrderPayRequest.setOrderId(orderid);
        newOrderPayRequest.setCouponIdList(couponIdList);
        newOrderPayRequest.setPaymentMethod(null);
        return this.request(newOrderBalancePaystr, newOrderPayRequest, null, Response.class);
    }

    /**
     * 查询物流信息
     *
     * @param id 订单Id
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.order.GetExpressResponse>
     * @throws
     */
    public WebTask<GetExpressResponse> getExpress(Long id) {
        OrderRequest orderRequest = new OrderRequest();
        orderRequest.setId(id);
        return this.request(getExpressstr, orderRequest, null, GetExpressResponse.class);
    }

    /**
     * 实物订单提醒发货
     *
     * @param id
     * @return com.velnetro.frame.repertory.remote.WebTask<com.velnetro.risense.packet.user.response.common.Response>
     * @throws
     */
    public WebTask<Response> remindSend(Long id) {
        // Chains setId onto the constructor, which compiles only because setId returns a value
        // assignable to OrderRequest. The other OrderRequest methods call it as a separate
        // statement.
        OrderRequest orderRequest = new OrderRequest().setId(id);
        return this.request(remindSendstr, orderRequest, null, Response.class);
    }

    /**
     * 检查产品库存
     * @param storeId 门店id
     * @param productMap 商品
     * @param storeFuelPricesId 门店油价
     * @param fuelLiters 升数
     * @return
     */
    public WebTask<CheckStorePointResponse> checkStorePointOfProduct(Long storeId, Map<Long, Integer> productMap, Long storeFuelPricesId, Double fuelLiters){
        // Sets the store, product and fuel fields of CheckStorePointRequest and leaves carWasherId
        // and programId unset. checkStorePointOfCarWasher does the reverse against the same path.
        CheckStorePointRequest request = new CheckStorePointRequest();
        request.setStoreId(storeId);
        request.setProductMap(productMap);
        request.setFuelLiters(fuelLiters);
        request.setStoreFuelPricesId(storeFuelPricesId);
        return super.request(CHECK_STORE_POINT_URL, request, null, CheckStorePointResponse.class);
    }

    /**
     * 检查计次卡余量
     * @param carWasherId 洗车机id
     * @param programId 洗车机程序key
     * @return
     */
    public WebTask<CheckStorePointResponse> checkStorePointOfCarWasher(Long carWasherId, Long programId){
        // Only the car washer id and program id are filled; storeId, productMap and the fuel
        // fields keep whatever defaults CheckStorePointRequest has.
        CheckStorePointRequest request = new CheckStorePointRequest();
        request.setCarWasherId(carWasherId);
        request.setProgramId(programId);
        return super.request(CHECK_STORE_POINT_URL, request, null, CheckStorePointResponse.class);
    }

    /**
     * 检测洗车次卡是否满足余量
     * @param id 洗车次卡id
     * @return
     */
    public WebTask<CheckWashCardResponse> checkWashCard(long id){
        // Reuses OrderRequest to carry the wash card id rather than an order id, and sends it to
        // the card path.
        OrderRequest request = new OrderRequest();
        request.setId(id);
        return super.request(CHECK_WASH_CARD_URL, request, null, CheckWashCardResponse.class);
    }

    /**
     * 检查虚拟次卡余量
     * @param couponIdList 优惠券列表
     * @param orderId 订单
     * @return
     */
    public WebTask<CheckVirtualCardPayResponse> checkVirtualCardPay(List<Long> couponIdList, long orderId){
        // orderId is a primitive long, while couponIdList is a reference that may be null or
        // empty; both are passed straight through.
        CheckVirtualCardPayRequest request = new CheckVirtualCardPayRequest();
        request.setCouponIdList(couponIdList);
        request.setOrderId(orderId);
        return super.request(CHECK_VIRTUAL_CARD_PAY, request, null, CheckVirtualCardPayResponse.class);
    }
}
