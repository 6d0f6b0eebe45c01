/*
 * Sends a push token to the server by wrapping the given string in a SetPushTokenRequest and
 * returning the WebTask from the inherited request, whose reply is a plain Response.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.request.v2.user.SetPushTokenRequest;
import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;

public class PushTokenWebService extends BaseWebService {


    /**
     * 提交推送token
     */
    public WebTask<Response> setPushToken(String token) {
        SetPushTokenRequest request = new SetPushTokenRequest();
        request.setToken(token);
        return request("/api/user_app/v2/user/setPushToken", request, null, Response.class);
    }
}
