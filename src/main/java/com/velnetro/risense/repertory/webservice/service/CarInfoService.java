/*
 * Wraps the vehicle endpoints as WebTask calls built through the inherited request method. Methods
 * that take a car id wrap it in a request object first. fetchCarInfo and deleteCarInfo build the
 * same CarInfoIdRequest and differ only in path and response type. editCarInfo copies all six
 * arguments into a NewCarRequest, so every field is set on each edit, null or not. listMyCars
 * sends an empty Request rather than null. Calls keep no state, so their order does not matter.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.constant.v2.PlateColor;
import com.cytaza.server.packet.user.request.car.CarInfoIdRequest;
import com.cytaza.server.packet.user.request.car.EnableAutoDeductionRequest;
import com.cytaza.server.packet.user.request.car.NewCarRequest;
import com.cytaza.server.packet.user.request.common.Request;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.car.CarInfoResponse;
import com.cytaza.server.packet.user.response.v2.car.ListMyCarResponse;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class CarInfoService extends BaseWebService {


    /**
     * 获取车辆信息
     */
    private String carInfoPath = "/api/user_app/v2/carInfo/carInfo";
    /**
     * 删除车辆信息
     */
    private String deleteCarInfoPath = "/api/user_app/v2/carInfo/delete";

    /**
     * 编辑车辆信息
     */
    private String editCarInfoPath = "/api/user_app/v2/carInfo/editCarInfo";
    /**
     * 自动扣费
     */
    private String autoDeductionPath = "/api/user_app/v2/carInfo/enableAutoDeduction";
    /**
     * 拉取名下车辆信息
     */
    private String listMyCarPath = "/api/user_app/v2/carInfo/listMyCar";


    /**根据车id拉取车辆信息
     *
     * @param carInfoId 车id长整型
     * @return WebTask<CarInfoResponse>
     */
    public WebTask<CarInfoResponse> fetchCarInfo(Long carInfoId) {
        CarInfoIdRequest req = new CarInfoIdRequest();
        // carInfoId is a boxed Long, so null passes through to the request unchecked.
        req.setCarInfoId(carInfoId);
        // The third argument is null here, as in every call of this class.
        return this.request(carInfoPath, req, null, CarInfoResponse.class);
    }
    
    /**
     * 根据车id删除车辆信息
     *
     * @param carInfoId 车id长整型
     * @return Response
     */
    public WebTask<Response> deleteCarInfo(Long carInfoId) {
        CarInfoIdRequest req = new CarInfoIdRequest();
        req.setCarInfoId(carInfoId);
        // Same body as fetchCarInfo; only the path and the plain Response type tell a delete from
        // a fetch.
        return this.request(deleteCarInfoPath, req, null, Response.class);
    }

    /**
     * 编辑车辆信息
     *
     * @param carInfoId           车辆id
     * @param carPic              车辆图片
     * @param carPlateColor       车牌颜色
     * @param carPlateNumber      车牌号
     * @param drivingLicenseA     行驶证a
     * @param drivingLicenseB     行驶证b
     * @return Response
     */
    public WebTask<Response> editCarInfo(Long carInfoId, String carPic, PlateColor carPlateColor,
                                         String carPlateNumber, String drivingLicenseA,
                                         String drivingLicenseB) {

        // The edit is sent as a NewCarRequest, and carInfoId is copied into it like the other
        // fields, with no check for null.
        NewCarRequest req = new NewCarRequest();
        req.setCarInfoId(carInfoId);
        req.setCarPic(carPic);
        // The plate colour is passed as the PlateColor enum itself, not converted to a string or
        // code here.
        req.setCarPlateColor(carPlateColor);
        req.setCarPlateNumber(carPlateNumber);
        req.setDrivingLicenseA(drivingLicenseA);
        req.setDrivingLicenseB(drivingLicenseB);
        return this.request(editCarInfoPath, req, null, Response.class);
    }


    /**
     * 自动扣费状态编辑
     *
     * @param carInfoId     车辆信息id
     * @param enableAutoDeduction 是否启用自动扣费
     * @return Response
     */
    public WebTask<Response> enableAutoDeduction(Long carInfoId, Integer enableAutoDeduction) {
        EnableAutoDeductionRequest req = new EnableAutoDeductionRequest();
        req.setCarInfoId(carInfoId);
        // enableAutoDeduction is an Integer, so null can be passed through unchanged; no value
        // check happens here.
        req.setEnableAutoDeduction(enableAutoDeduction);
        return this.request(autoDeductionPath, req, null, Response.class);
    }

    /**
     * 拉取名下车辆信息
     *
     * @return ListMyCarResponse
     */
    public WebTask<ListMyCarResponse> listMyCars() {
        // An empty Request body is sent, unlike the null body that AddressService and
        // RollAdService pass for their no-argument calls.
        Request req = new Request();
        return this.request(listMyCarPath, req, null, ListMyCarResponse.class);
    }
}
