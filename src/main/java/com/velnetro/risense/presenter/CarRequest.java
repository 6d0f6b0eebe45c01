/*
 * Holds a MyCarCallback and runs two CarInfoService calls: one changes a car's enableAutoDeduction
 * setting and one lists the user's cars. In both, the response first goes to LoginUtil.checkLogin
 * and is then forwarded unchanged, with flag and message, to the view.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.v2.car.ListMyCarResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.MyCarCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.CarInfoService;

import app.frame.executor.ActivityExecutor;

public class CarRequest implements ActivityExecutor {

    private MyCarCallback view;

    public CarRequest(MyCarCallback view) {
        this.view = view;
    }

    /**
     * carId and useWaterFeeFirst go straight to enableAutoDeduction, and the result is reported
     * through onCarOperationResult.
     */
    public void updateCar(Long carId, Integer useWaterFeeFirst) {
        WebTask<Response> task = WebServiceManage.getService(CarInfoService.class).enableAutoDeduction(carId,useWaterFeeFirst);
        task.setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                view.onCarOperationResult(b,s,response);
            }
        });
    }


    /**
     * The raw ListMyCarResponse reaches onMyCarListLoaded with no filtering or null handling here.
     */
    public void loadMyCars() {
        WebTask<ListMyCarResponse> task = WebServiceManage.getService(CarInfoService.class).listMyCars();
        task.setCallback(new SCallBack<ListMyCarResponse>() {
            @Override
            public void callback(boolean b, String s, ListMyCarResponse res) {
                LoginUtil.checkLogin(res);
                view.onMyCarListLoaded(b,s,res);
            }
        });
    }

}
