/*
 * Sends two user-service requests and forwards each result to the ShareLinkCallback given at
 * construction; neither method keeps state between calls, so they can be called in any order.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.ShareLinkCallback;
import com.velnetro.risense.repertory.webservice.service.UserWebService;

import app.frame.executor.ActivityExecutor;

public class AddressRequest implements ActivityExecutor {

    private ShareLinkCallback view;

    public AddressRequest(ShareLinkCallback view) {
        this.view = view;
    }

    /**
     * Sends content through sendOldPhoneCheckSms and hands the flag and message to
     * onShareLinkReady together with the same content string, so the view gets its input echoed
     * back with the result.
     */
    public void submitSuggestion(String content){
        WebTask<Response> webTask = WebServiceManage.getService(UserWebService.class).sendOldPhoneCheckSms(content);
        webTask.setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String m, Response res) {
                view.onShareLinkReady(b,m,content);
            }
        });
    }

    /**
     * Calls sendOldPhoneSms with no arguments; the flag and message go to onShareFailed whatever
     * the outcome.
     */
    public void loadServiceInfo() {
        WebTask<Response> webTask = WebServiceManage.getService(UserWebService.class).sendOldPhoneSms();
        webTask.setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String m, Response res) {
                view.onShareFailed(b,m);
            }
        });
    }



}
