/*
 * Sends a delivery-address submission for one record to the product-back service and hands the
 * outcome to the AddressEditView. The presenter holds no state beyond that view, and each call
 * issues one request.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.AddressEditView;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.ProductBackService;

import app.frame.executor.ActivityExecutor;

public class AddressEditPresenter implements ActivityExecutor {
    private AddressEditView view;

    public AddressEditPresenter(AddressEditView view) {
        this.view = view;
    }

    /**
     * All five values go to deliverProductBack unchanged and in the order given. The login check
     * runs on the response before onLogisticsResult receives the success flag, the message and the
     * response.
     */
    public void saveAddress(Long id,String name,String mobile,String address,String area) {
        WebServiceManage.getService(ProductBackService.class).deliverProductBack(id,name,mobile,address,area).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                view.onLogisticsResult(b,s, response);
            }
        });
    }
}
