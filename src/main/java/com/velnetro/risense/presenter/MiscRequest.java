/*
 * Sends the cleanNoReadNotices request from OrderWebService and returns the outcome to a
 * ResponseOnlyCallback.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.ResponseOnlyCallback;
import com.velnetro.risense.repertory.webservice.service.OrderWebService;

import app.frame.executor.ActivityExecutor;

public class MiscRequest implements ActivityExecutor {
    private ResponseOnlyCallback view;

    public MiscRequest(ResponseOnlyCallback view) {
        this.view = view;
    }

    /**
     * Each call issues one cleanNoReadNotices request. The flag, message and raw response go to
     * onResponse, with no LoginUtil.checkLogin step before them.
     */
    public void loadStatus() {
        WebTask<Response> task = WebServiceManage.getService(OrderWebService.class).cleanNoReadNotices();
        task.setCallback(new SCallBack<Response>() {

            @Override
            public void callback(boolean b, String m, Response res) {
                view.onResponse(b, m, res);
            }
        });
    }
}
