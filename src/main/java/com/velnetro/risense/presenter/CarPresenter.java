/*
 * Sends requests for one car at a time to CarInfoService, fetching, deleting or saving it, and
 * forwards success, message and the response object to the CarDetailView. Only loadCarInfo runs
 * the response through LoginUtil.checkLogin first; the delete and save callbacks go straight to
 * the view.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.constant.v2.PlateColor;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.car.CarInfoResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.CarDetailView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.CarInfoService;

import app.frame.executor.ActivityExecutor;

public class CarPresenter implements ActivityExecutor {

    private CarDetailView view;
    public CarPresenter(CarDetailView view) {
        this.view = view;
    }

    /**
     * carId goes unchanged to fetchCarInfo. Unlike the other two methods, the response passes
     * through LoginUtil.checkLogin before onCarInfoResult, and success is forwarded as given
     * rather than narrowed by a null check.
     */
    public void loadCarInfo(Long carId) {
        WebServiceManage.getService(CarInfoService.class).fetchCarInfo(carId).setCallback(new SCallBack<CarInfoResponse>() {
            @Override
            public void callback(boolean success, String message, CarInfoResponse response) {
                LoginUtil.checkLogin(response);
                view.onCarInfoResult(success, message, response);
            }
        });
    }

    /**
     * Deletes carId through deleteCarInfo. The raw response goes to onDeleteResult.
     */
    public void deleteCar(Long carId) {
        WebServiceManage.getService(CarInfoService.class).deleteCarInfo(carId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response response) {
                view.onDeleteResult(success, message,response);
            }
        });
    }

    /**
     * Sends every field to editCarInfo together with carId. The result goes to onSaveResult with no
     * null check.
     */
    public void addCar(Long carId, String plateNumber, PlateColor plateColor, String brand, String model, String remark) {
        // The call is editCarInfo, with carId first and the five car fields in the same order as
        // this method's parameters; plateColor travels as the PlateColor enum, not as text.
        WebServiceManage.getService(CarInfoService.class).editCarInfo(carId, plateNumber, plateColor, brand, model, remark).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean success, String message, Response response) {
                view.onSaveResult(success, message,response);
            }
        });
    }

}
