/*
 * Fetches the getMyPageNum result from UserWebService2 in two variants and delivers it to a
 * MyPageNumCallback through onMyPageNumLoaded. The variants differ only in whether the response is
 * first passed to LoginUtil.checkLogin.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.user.GetMyPageNumResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.MyPageNumCallback;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.UserWebService2;

import app.frame.executor.ActivityExecutor;

public class MyPageNumRequest implements ActivityExecutor {

    MyPageNumCallback view;
    private Long pageNum = 0L;

    public MyPageNumRequest(MyPageNumCallback view) {
        this.view = view;
    }

    /**
     * This variant runs LoginUtil.checkLogin on the response before notifying the view.
     */
    public void loadMyPageNumChecked() {
        WebTask<GetMyPageNumResponse> task = WebServiceManage.getService(UserWebService2.class).getMyPageNum();
        task.setCallback(new SCallBack<GetMyPageNumResponse>() {
            @Override
            public void callback(boolean b, String s, GetMyPageNumResponse res) {
                LoginUtil.checkLogin(res);
                view.onMyPageNumLoaded(b,s,res);
            }
        });
    }

    /**
     * Same request and callback as loadMyPageNumChecked, but without the LoginUtil.checkLogin
     * call; pick this one where that check is not wanted.
     */
    public void loadMyPageNum() {
        WebTask<GetMyPageNumResponse> task = WebServiceManage.getService(UserWebService2.class).getMyPageNum();
        task.setCallback(new SCallBack<GetMyPageNumResponse>() {
            @Override
            public void callback(boolean b, String s, GetMyPageNumResponse res) {
                view.onMyPageNumLoaded(b,s,res);
            }
        });
    }

}
