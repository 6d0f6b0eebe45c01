/*
 * Implements MessageCallback so that onMessageReceived, given an old and a new password, sends a
 * changePassword request through UserWebService2. When the task calls back, the response goes to
 * LoginUtil.checkLogin and only the flag and message reach the VoidCallback.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.MessageCallback;
import com.velnetro.risense.callback.VoidCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.UserWebService2;

public class ItemRequest implements MessageCallback{

    private VoidCallback view;

    public ItemRequest(VoidCallback view) {
        this.view = view;
    }

    @Override
    public void onMessageReceived(String oldPass,String newPass) {
        // The argument order matches changePassword: old password first, new password second.
        WebTask<Response> task = WebServiceManage.getService(UserWebService2.class).changePassword(oldPass,newPass);
        task.setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String m, Response res) {
                LoginUtil.checkLogin(res);
                // The response body is not forwarded; the view sees only b and m.
                view.onVoidResult(b,m);
            }
        });
    }

}
