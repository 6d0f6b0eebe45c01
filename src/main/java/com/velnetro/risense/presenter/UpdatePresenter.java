/*
 * Serves as a ChannelCallback: selecting a channel triggers an update check and cancelling
 * triggers a logout. Each result is passed to a CheckUpdateCallback.
 */
package com.velnetro.risense.presenter;

import android.content.Context;

import com.velnetro.risense.packet.user.constant.AppChannel;
import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.common.ResponseCheckUpdate;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.ChannelCallback;
import com.velnetro.risense.callback.CheckUpdateCallback;
import com.velnetro.risense.repertory.webservice.service.UserWebService;

public class UpdatePresenter implements ChannelCallback {

    private CheckUpdateCallback view;

    public UpdatePresenter(CheckUpdateCallback view) {
        this.view = view;
    }

    @Override
    public void onChannelSelected(Context context, AppChannel channel) {

        // The Context is handed to checkUpdate, and the flag, message and ResponseCheckUpdate
        // reach onCheckUpdate unchanged, with no login check.
        WebServiceManage.getService(UserWebService.class).checkUpdate(context).setCallback(new SCallBack<ResponseCheckUpdate>() {
            @Override
            public void callback(boolean b, String s, ResponseCheckUpdate response) {
                view.onCheckUpdate(b, s, response);
            }
        });

    }

    /**
     * Logging out is asynchronous: the view hears nothing until the logout reply arrives.
     */
    @Override
    public void onCancel() {
        WebServiceManage.getService(UserWebService.class).logout().setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                // onLogout is called whatever the outcome, so the view moves on even when this
                // request fails.
                view.onLogout();
            }
        });
    }

}
