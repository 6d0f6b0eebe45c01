/*
 * Fetches one page of roll bulletins from UserWebService and hands it to a RollBulletinCallback.
 */
package com.velnetro.risense.presenter;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.RollBulletinCallback;
import com.velnetro.risense.repertory.bean.response.RollBulletinListResponse;
import com.velnetro.risense.repertory.webservice.service.UserWebService;

import app.frame.executor.ActivityExecutor;

public class BulletinPresenter implements ActivityExecutor {

    private RollBulletinCallback view;

    public BulletinPresenter(RollBulletinCallback callback) {
        this.view = callback;
    }

    /**
     * The view's success flag is true only when the request succeeded and a body came back. For
     * example, b true with a null body arrives as false, so a true flag always comes with a
     * non-null response. Page and page size go to the service unchanged.
     */
    public void loadRollBulletins(Integer page, Integer pageSize) {
        WebServiceManage.getService(UserWebService.class).getRollBulletinList(page, pageSize).setCallback(new SCallBack<RollBulletinListResponse>() {
            @Override
            public void callback(boolean b, String s, RollBulletinListResponse rollBulletinListResponse) {
                view.onRollBulletinLoaded(b && rollBulletinListResponse != null, s, rollBulletinListResponse);
            }
        });
    }
}
