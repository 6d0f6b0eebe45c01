/*
 * Builds the car-washer requests for the server API and hands each one to the inherited request
 * call. Each public method fills one packet object from its arguments, or sends none, and passes
 * it with an endpoint path, a null third argument and the expected response class. It returns the
 * resulting WebTask without doing anything further with it. Paths come either from the instance
 * fields below or from literals inside the methods. No method reads state set by another, so calls
 * need no particular order.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.constant.v2.AppUserReportType;
import com.cytaza.server.packet.user.request.common.PageRequest;
import com.cytaza.server.packet.user.request.common.Request;
import com.cytaza.server.packet.user.request.order.OrderRequest;
import com.cytaza.server.packet.user.request.store.StoreRequest;
import com.cytaza.server.packet.user.request.v2.common.CarWasherIdRequest;
import com.cytaza.server.packet.user.request.v2.common.RequestByOrderId;
import com.cytaza.server.packet.user.request.v2.common.SendReport;
import com.cytaza.server.packet.user.request.v2.order.OrderIdRequest;
import com.cytaza.server.packet.user.response.carWasher.CheckWashingResponse;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.carWasher.CarWasherInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.CheckStatusResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.GetWashInfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.IotTypeResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.ReStartOrderResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.Rt2InfoResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.Rt2PauseResponse;
import com.cytaza.server.packet.user.response.v2.carWasher.StartWashResponse;
import com.cytaza.server.packet.user.response.v2.map.H5AdResponse;
import com.cytaza.server.packet.user.response.v2.order.GetWashOrderPageResponse;
import com.cytaza.server.packet.user.response.v2.report.ReportInfoResponse;
import com.cytaza.server.packet.user.response.v2.store.StoreIotResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.repertory.bean.request.IotIdRequest;
import com.velnetro.risense.repertory.bean.response.GetIotCouponResponse;

public class CarWasherWebService extends BaseWebService {

    /**
     * Each path is given unchanged as the first argument to request, so editing one of these
     * fields affects only the methods that read that field; the methods with inline literals are
     * unaffected.
     */
    private String reportInfoUrl = "/api/user_app/v2/userReport/getReport";
    private String sendReportUrl = "/api/user_app/v2/userReport/sendReport";
    private String carWasherInfoUrl = "/api/user_app/v3/iot/getCarWasherInfo";
    private String iotTypeUrl = "/api/user_app/v3/iot/iotType";
    private String rt2IotInfoUrl = "/api/user_app/v3/iot/rt2IotInfo";
    private String checkStatusUrl = "/api/user_app/v3/iot/checkStatus";
    private String newWashOrderUrl = "/api/user_app/washer/newWashOrder";
    private String washOrderPageUrl = "/api/user_app/v2/userOrder/getWashOrderPage";
    private String washInfoUrl = "/api/user_app/v2/order/getWashInfo";
    private String allIotUrl = "/api/user_app/v3/store/allIot";
    private String cancelOrderUrl = "/api/user_app/v2/washer/userCancelOrder";

    /**
     * 查看洗车仪状态
     * @param iotId
     * @return
     */
    public WebTask<CheckStatusResponse> checkStatus(Long iotId) {
        // The device id goes into the generic id field of CarWasherIdRequest. No null check is
        // done here, so a null iotId is set as is.
        CarWasherIdRequest request = new CarWasherIdRequest();
        request.setId(iotId);
        return this.request(this.checkStatusUrl, request, null, CheckStatusResponse.class);
    }

    /**
     * 检查是否正在洗车
     * @return
     */
    public WebTask<CheckWashingResponse> checkWashing() {
        // The only method in this class that passes null as the body rather than a packet object,
        // so nothing from the caller reaches this endpoint.
        return this.request("/api/user_app/washer/checkWashing", null, null, CheckWashingResponse.class);
    }

    /**
     * 继续洗车
     * @param washId
     * @return
     */
    public WebTask<Response> continueWash(Long washId) {
        // The wash id is sent under the order-id field. The same OrderIdRequest shape is also used
        // by getWashInfo, pauseWash, restartWash and the full-auto calls.
        OrderIdRequest request = new OrderIdRequest();
        request.setOrderId(washId);
        return this.request("/api/user_app/v2/washer/continueWash", request, null, Response.class);
    }

    /**
     * 获取洗车仪信息
     * @param washerId
     * @return
     */
    public WebTask<CarWasherInfoResponse> getCarWasherInfo(Long washerId) {
        CarWasherIdRequest request = new CarWasherIdRequest();
        request.setId(washerId);
        return this.request(this.carWasherInfoUrl, request, null, CarWasherInfoResponse.class);
    }

    /**
     * 获取洗车仪所有优惠券
     * @param iotId
     * @return
     */
    public WebTask<GetIotCouponResponse> getIotCoupon(Long iotId) {
        // Uses IotIdRequest with setIotId, unlike the device lookups above, which put the id into
        // CarWasherIdRequest.setId.
        IotIdRequest request = new IotIdRequest();
        request.setIotId(iotId);
        return this.request("/api/user_app/v3/iot/getIotCoupon", request, null, GetIotCouponResponse.class);
    }

    /**
     * 获取设备类型
     * @param iotId
     * @param size
     * @return
     */
    public WebTask<IotTypeResponse> getIotType(Long iotId, Integer size) {
        CarWasherIdRequest request = new CarWasherIdRequest();
        request.setId(iotId);
        // The size argument is sent as the port number. Because it is an Integer, a null size is
        // set unchanged alongside the id.
        request.setPortNum(size);
        return this.request(this.iotTypeUrl, request, null, IotTypeResponse.class);
    }

    /**
     * 查看rt2洗车仪状态
     * @param iotId
     * @return
     */
    public WebTask<Rt2InfoResponse> getRt2IotInfo(Long iotId) {
        CarWasherIdRequest request = new CarWasherIdRequest();
        request.setId(iotId);
        return this.request(this.rt2IotInfoUrl, request, null, Rt2InfoResponse.class);
    }

    /**
     * 根据门店id获取所有设备
     * @param storeId
     * @return
     */
    public WebTask<StoreIotResponse> getStoreIot(Long storeId) {
        // The store id is the only field filled; the response class is StoreIotResponse.
        StoreRequest request = new StoreRequest();
        request.setStoreId(storeId);
        return this.request(this.allIotUrl, request, null, StoreIotResponse.class);
    }

    /**
     * 获取报修数据
     * @return
     */
    public WebTask<ReportInfoResponse> getReportInfo() {
        // Sends an empty Request object rather than null, unlike checkWashing.
        Request request = new Request();
        return this.request(this.reportInfoUrl, request, null, ReportInfoResponse.class);
    }

    /**
     * 获取订单明细
     * @param orderId
     * @return
     */
    public WebTask<GetWashInfoResponse> getWashInfo(Long orderId) {
        OrderIdRequest request = new OrderIdRequest();
        request.setOrderId(orderId);
        return this.request(this.washInfoUrl, request, null, GetWashInfoResponse.class);
    }

    /**
     * 获取洗车订单
     * @param page
     * @return
     */
    public WebTask<GetWashOrderPageResponse> getWashOrderPage(int page, int size) {
        // Page and size are forwarded unchanged, with no range check here. For example,
        // getWashOrderPage(2, 20) sends page 2 and size 20, and the caller decides how pages are
        // numbered.
        PageRequest request = new PageRequest();
        request.setPage(page);
        request.setSize(size);
        return this.request(this.washOrderPageUrl, request, null, GetWashOrderPageResponse.class);
    }

    /**
     * 获取H5广告
     * @return
     */
    public WebTask<H5AdResponse> getH5Ad() {
        // Builds an empty Request and sends it to an inline path, like getReportInfo does to its
        // field path.
        Request request = new Request();
        return this.request("/api/user_app/v3/indexMap/h5Ad", request, null, H5AdResponse.class);
    }

    /**
     * 开启wp1门
     * @return
     */
    public WebTask<Response> openWp1Door(long orderId) {
        // Uses RequestByOrderId rather than OrderIdRequest. The primitive long parameter means a
        // null order id cannot reach this call.
        RequestByOrderId request = new RequestByOrderId();
        request.setOrderId(orderId);
        return this.request("/api/user_app/v3/iot/wp1OpenDoor", request, null, Response.class);
    }

    /**
     * 暂停洗车
     * @param orderId
     * @return
     */
    public WebTask<Rt2PauseResponse> pauseWash(Long orderId) {
        // Takes a boxed Long, unlike restartWash and the full-auto methods, which take a primitive
        // long.
        OrderIdRequest request = new OrderIdRequest();
        request.setOrderId(orderId);
        return this.request("/api/user_app/v2/washer/pause", request, null, Rt2PauseResponse.class);
    }

    /**
     * 重启洗车
     * @param orderId
     * @return
     */
    public WebTask<ReStartOrderResponse> restartWash(long orderId) {
        // A primitive long order id is wrapped in the same OrderIdRequest as pauseWash, and the
        // response is parsed as ReStartOrderResponse.
        OrderIdRequest request = new OrderIdRequest();
        request.setOrderId(orderId);
        return this.request("/api/user_app/v2/washer/restartCarWasherByOrder", request, null, ReStartOrderResponse.class);
    }

    /**
     * 洗车仪问题上报
     * @param content
     * @param type
     * @param iotId
     * @return
     */
    public WebTask<Response> sendReport(String content, AppUserReportType type, Long iotId) {
        // Type, message and device id are copied into one SendReport; the content argument lands
        // in the message field.
        SendReport request = new SendReport();
        request.setType(type);
        request.setMessage(content);
        request.setIotId(iotId);
        return this.request(this.sendReportUrl, request, null, Response.class);
    }

    /**
     * 全自动开始洗车
     * @param orderId
     * @return
     */
    public WebTask<StartWashResponse> fullAutoStartWash(long orderId) {
        // The response is parsed as StartWashResponse, while the stop call below expects a plain
        // Response.
        OrderIdRequest request = new OrderIdRequest();
        request.setOrderId(orderId);
        return this.request("/api/user_app/v2/washer/fullAutoStartWash", request, null, StartWashResponse.class);
    }

    /**
     * 全自动急停
     * @param orderId
     * @return
     */
    public WebTask<Response> fullAutoEmergencyStop(long orderId) {
        OrderIdRequest request = new OrderIdRequest();
        request.setOrderId(orderId);
        return this.request("/api/user_app/v2/washer/fullAutoEmergencyStop", request, null, Response.class);
    }

    /**
     * 取消订单
     * @param orderId
     * @return
     */
    public WebTask<Response> cancelOrder(Long orderId) {
        // Cancellation uses OrderRequest and puts the order id into its generic id field, not an
        // orderId field.
        OrderRequest request = new OrderRequest();
        request.setId(orderId);
        return this.request(this.cancelOrderUrl, request, null, Response.class);
    }

    /**
     * 结束wp设备订单
     * @param iotId
     * @return
     */
    public WebTask<Response> killWpOrder(Long iotId) {
        // Keyed by the device id rather than an order id, so the caller needs only the device to
        // end its order.
        IotIdRequest request = new IotIdRequest();
        request.setIotId(iotId);
        return this.request("/api/user_app/v3/iot/wpKillOrder", request, null, Response.class);
    }
}
