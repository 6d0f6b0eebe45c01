/*
 * Builds calls to the car-washer endpoints under /api/user_app/washer. These cover finding
 * washers, scanning and checking a washer, and creating, listing, cancelling and inspecting wash
 * orders. They also start, stop and poll a wash, and check or restart a self-start. Each method
 * makes a fresh request packet, copies its arguments in and returns the WebTask from the inherited
 * request call, with null as the third argument. The fields hold only path strings, so any
 * sequence, such as creating an order before starting or polling it, is not enforced here.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.cytaza.server.packet.user.constant.AppInvoiceType;
import com.velnetro.risense.packet.user.dto.ProductNumDto;
import com.velnetro.risense.packet.user.request.carWasher.CarWasherRequest;
import com.velnetro.risense.packet.user.request.carWasher.FullAutoStartWashRequest;
import com.velnetro.risense.packet.user.request.carWasher.GetNearbyCarWasherRequest;
import com.velnetro.risense.packet.user.request.carWasher.NewWashOrderRequest;
import com.velnetro.risense.packet.user.request.carWasher.ScanQrCodeRequest;
import com.velnetro.risense.packet.user.request.carWasher.UserStopWashRequest;
import com.cytaza.server.packet.user.request.common.PageRequest;
import com.cytaza.server.packet.user.request.order.OrderRequest;
import com.cytaza.server.packet.user.request.store.StoreRequest;
import com.velnetro.risense.packet.user.response.carWasher.CheckSelfStartResponse;
import com.velnetro.risense.packet.user.response.carWasher.CheckStatusResponse;
import com.cytaza.server.packet.user.response.carWasher.CheckWashingResponse;
import com.velnetro.risense.packet.user.response.carWasher.GetNearbyCarWasherResponse;
import com.velnetro.risense.packet.user.response.carWasher.GetStoreCarWasherResponse;
import com.velnetro.risense.packet.user.response.carWasher.GetWashInfoResponse;
import com.velnetro.risense.packet.user.response.carWasher.GetWashOrderPageResponse;
import com.velnetro.risense.packet.user.response.carWasher.ReStartSelfResponse;
import com.velnetro.risense.packet.user.response.carWasher.ScanQrCodeResponse;
import com.velnetro.risense.packet.user.response.carWasher.WashOrderStatusResponse;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.order.NewOrderResponse;

import java.util.List;

public class WasherService extends BaseWebService {


    /**
     * These are instance path fields. Three more paths are declared further down as private static
     * constants, each placed next to the method that uses it.
     */
    private String getNearbyCarWasher = "/api/user_app/washer/getNearbyCarWasher";
    private String scanQrCode = "/api/user_app/washer/scanQrCode";
    /**
     * This field backs checkWasherStatus and points to the checkStatus path.
     */
    private String checkUrl = "/api/user_app/washer/checkStatus";
    private String fullAutoStartWash = "/api/user_app/washer/fullAutoStartWash";
    private String newWashOrder = "/api/user_app/washer/newWashOrder";
    private String getWashOrderPage = "/api/user_app/washer/getWashOrderPage";
    private String getWashInfoByOid = "/api/user_app/washer/getWashInfoByOid";
    private String getStoreCarWasher = "/api/user_app/washer/getStoreCarWasher";
    private String userCancelOrder = "/api/user_app/washer/userCancelOrder";
    /**
     * This field backs emergencyStopWash and points to the userStopWash path.
     */
    private String emergencyStopWash = "/api/user_app/washer/userStopWash";
    private String pollingWashOrder = "/api/user_app/washer/pollingWashOrder";


    /**
     * 获取附近的洗车机
     *
     * @return
     */
    public WebTask<GetNearbyCarWasherResponse> getNearbyCarWasher(Double latitude, Double longitude) {
        // Coordinates are boxed Doubles copied without range checks, so null or out-of-range
        // values are sent as given.
        GetNearbyCarWasherRequest request = new GetNearbyCarWasherRequest();
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        return request(getNearbyCarWasher, request, null, GetNearbyCarWasherResponse.class);
    }

    /**
     * 扫描洗车机二维码
     *
     * @param carWasherId
     * @return
     */
    public WebTask<ScanQrCodeResponse> scanQrCode(Long carWasherId) {
        // The scanned washer id is sent in ScanQrCodeRequest.
        ScanQrCodeRequest request = new ScanQrCodeRequest();
        request.setCarWasherId(carWasherId);
        return request(scanQrCode, request, null, ScanQrCodeResponse.class);
    }

    /**
     * 请求洗车机是否可用
     *
     * @return
     */
    public WebTask<CheckStatusResponse> checkWasherStatus(Long carWasherId) {
        // Uses CarWasherRequest, while scanQrCode sends the same kind of washer id in
        // ScanQrCodeRequest.
        CarWasherRequest request = new CarWasherRequest();
        request.setCarWasherId(carWasherId);
        return request(checkUrl, request, null, CheckStatusResponse.class);
    }


    /**
     * 全自动启动洗车
     *
     * @param carWasherId
     * @param washOrderId
     * @return
     */
    public WebTask<Response> fullAutoStartWash(Long carWasherId, Long washOrderId) {
        // Two ids are sent: the washer to start and the wash order it belongs to.
        FullAutoStartWashRequest request = new FullAutoStartWashRequest();
        request.setCarWasherId(carWasherId);
        request.setWashOrderId(washOrderId);
        return request(fullAutoStartWash, request, null, Response.class);
    }

    /**
     * 生成洗车订单
     *
     * @param addressId
     * @param fromShopCart
     * @param orderMessage
     * @param productList
     * @param invoiceType
     * @param invoiceName
     * @param storeId
     * @param carWasherId
     * @param programId
     * @return
     */
    public WebTask<NewOrderResponse> newWashOrder(Long addressId, Integer fromShopCart,
                                                  String orderMessage, List<ProductNumDto> productList,
                                                  AppInvoiceType invoiceType, String invoiceName,
                                                  Long storeId, Long carWasherId,Long programId) {
        // All nine arguments are copied unchanged. Nothing here checks for null or empty values,
        // including an empty productList.
        NewWashOrderRequest request = new NewWashOrderRequest();
        request.setAddressId(addressId);
        request.setFromShopCart(fromShopCart);
        request.setOrderMessage(orderMessage);
        request.setProductList(productList);
        request.setInvoiceType(invoiceType);
        request.setInvoiceName(invoiceName);
        request.setStoreId(storeId);
        request.setCarWasherId(carWasherId);
        request.setProgramId(programId);
        return request(newWashOrder, request, null, NewOrderResponse.class);
    }

    /**
     * 分页获取洗车订单
     *
     * @param page
     * @param size
     * @return
     */
    public WebTask<GetWashOrderPageResponse> getWashOrderPage(int page, int size) {
        // Both page and size come from the caller, with no range check.
        PageRequest request = new PageRequest();
        request.setPage(page);
        request.setSize(size);
        return request(getWashOrderPage, request, null, GetWashOrderPageResponse.class);
    }

    /**
     * 根据订单id获取洗车信息
     *
     * @param id
     * @return
     */
    public WebTask<GetWashInfoResponse> getWashInfoByOid(Long id) {
        // The order id goes in OrderRequest's generic id field. userCancelOrder, checkSelfStart
        // and restartSelf use the same packet type.
        OrderRequest request = new OrderRequest();
        request.setId(id);
        return request(getWashInfoByOid, request, null, GetWashInfoResponse.class);
    }

    /**
     * 获取加油站中的设备
     *
     * @param storeid
     * @return
     */
    public WebTask<GetStoreCarWasherResponse> getStoreCarWasher(Long storeid) {
        StoreRequest storeRequest = new StoreRequest();
        storeRequest.setStoreId(storeid);
        return request(getStoreCarWasher, storeRequest, null, GetStoreCarWasherResponse.class);
    }

    /**
     * 用户取消订单
     *
     * @param id
     * @return
     */
    public WebTask<Response> userCancelOrder(Long id) {
        // Only the order id is sent, so the washer is not named in a cancel request.
        OrderRequest storeRequest = new OrderRequest();
        storeRequest.setId(id);
        return request(userCancelOrder, storeRequest, null, Response.class);
    }

    /**
     * 紧急停止的请求
     *
     * @param orderId
     * @return
     */
    public WebTask<WashOrderStatusResponse> emergencyStopWash(Long orderId, Long carWasherId) {
        // This method and pollingWashOrder build identical UserStopWashRequest packets and expect
        // the same WashOrderStatusResponse. Only the path decides whether the wash is stopped or
        // merely queried.
        UserStopWashRequest storeRequest = new UserStopWashRequest();
        storeRequest.setOrderId(orderId);
        storeRequest.setCarWasherId(carWasherId);
        return request(emergencyStopWash, storeRequest, null, WashOrderStatusResponse.class);
    }

    /**
     * 轮询洗车订单状态
     *
     * @param orderId
     * @return
     */
    public WebTask<WashOrderStatusResponse> pollingWashOrder(Long orderId, Long carWasherId) {
        // Each call sends a single status query. Repeating it while a wash runs is up to the
        // caller.
        UserStopWashRequest storeRequest = new UserStopWashRequest();
        storeRequest.setOrderId(orderId);
        storeRequest.setCarWasherId(carWasherId);
        return request(pollingWashOrder, storeRequest, null, WashOrderStatusResponse.class);
    }

    private static final String CHECK_WASHING_URL = "/api/user_app/washer/checkWashing";

    public WebTask<CheckWashingResponse> checkWashing() {
        // Sends no request packet, so the call carries no order or washer id.
        return request(CHECK_WASHING_URL, null, null, CheckWashingResponse.class);
    }

    private static final String CHECK_SELF_START_URL = "/api/user_app/washer/checkSelfStart";

    /**
     * Takes a primitive long, so, unlike getWashInfoByOid, a null id cannot reach the request.
     */
    public WebTask<CheckSelfStartResponse> checkSelfStart(long id) {
        OrderRequest request = new OrderRequest();
        request.setId(id);
        return request(CHECK_SELF_START_URL, request, null, CheckSelfStartResponse.class);
    }

    private static final String RESTART_SELF_URL = "/api/user_app/washer/reStartSelf";

    /**
     * Uses the same OrderRequest shape and primitive id as checkSelfStart, differing only in path
     * and response type.
     */
    public WebTask<ReStartSelfResponse> restartSelf(long id){
        OrderRequest request = new OrderRequest();
        request.setId(id);
        return request(RESTART_SELF_URL, request, null, ReStartSelfResponse.class);
    }
}
