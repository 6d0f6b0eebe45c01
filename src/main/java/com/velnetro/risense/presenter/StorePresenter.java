/*
 * Runs the store home screen's requests and reports to an InvitedGiftCallback. loadStoreIndex
 * stores each index response in AppContext, and toggleFollow fetches it back by store id to edit
 * its followed mark, so the two share state through AppContext. Following also moves the logged-in
 * user's favourite-store count and saves the account through DatabaseManage. submitStoreInfo and
 * loadInvitedGiftInfo are plain request-and-report calls.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.store.StoreIndexResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.InvitedGiftCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.response.InvitedGiftInfoResponse;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.StoreWebService;

import app.frame.executor.ActivityExecutor;

public class StorePresenter implements ActivityExecutor {

    private InvitedGiftCallback view;

    public StorePresenter(InvitedGiftCallback view) {
        this.view = view;
    }

    /**
     * count is never sent to the server; it returns to the view through onInvitedCountLoaded.
     */
    public void submitStoreInfo(Long storeId, String name, Integer number, String address, String cardNumber, String bankName, String bankAddress, int count){
        WebServiceManage.getService(StoreWebService.class)
                .enableMembershipCard(storeId, name, number, address, cardNumber, bankName, bankAddress)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean b, String s, Response response) {
                        LoginUtil.checkLogin(response);
                        view.onInvitedCountLoaded(b, s, count);
                    }
                });
    }

    /**
     * 获取门店首页信息
     * */
    public void loadStoreIndex(Long stationId, int position){
        // stationId is the only value sent; position is handed back to onStoreIndexLoaded in both
        // branches below.
        WebServiceManage.getService(StoreWebService.class)
                .getStoreIndex(stationId)
                .setCallback(new SCallBack<StoreIndexResponse>() {
                    @Override
                    public void callback(boolean b, String s, StoreIndexResponse response) {
                        LoginUtil.checkLogin(response);
                        // A null response is reported as failure with an empty message whatever b
                        // was, and is never stored. A non-null one is stored even when b is false.
                        if (response != null) {
                            AppContext.self().setStoreIndexResponse(response);
                            view.onStoreIndexLoaded(b, s, response, position);
                        } else {
                            view.onStoreIndexLoaded(false, "", null, position);
                        }
                    }
                });
    }

    public void loadInvitedGiftInfo(Long stationId){
        WebServiceManage.getService(StoreWebService.class)
                .getInvitedGiftInfo(stationId)
                .setCallback(new SCallBack<InvitedGiftInfoResponse>() {
                    @Override
                    public void callback(boolean b, String s, InvitedGiftInfoResponse invitedGiftInfoResponse) {
                        // No LoginUtil.checkLogin here; the answer goes to the view as it came.
                        view.onInvitedGiftInfoLoaded(b, s, invitedGiftInfoResponse);
                    }
                });
    }

    /**
     * followed is the state to reach: false unfollows and true follows. Both outcomes report
     * through onInvitedGiftResponse.
     */
    public void toggleFollow(boolean followed, final Long storeId) {
        if (!followed) {
            WebServiceManage.getService(StoreWebService.class).unFollowStore(storeId).setCallback(new SCallBack<Response>() {
                @Override
                public void callback(boolean isSuccess, String message, Response response) {
                    view.onInvitedGiftResponse(isSuccess, message, response);
                    if (isSuccess) {
                        // Keeps the stored index in step: setFollowed(0) marks it unfollowed. If
                        // no index for this store was stored, only the count changes.
                        StoreIndexResponse res = AppContext.self().getStoreIndexResponse(storeId);
                        if (res != null) {
                            res.setFollowed(0);
                        }
                        UserAccountBean accountBean = AppContext.self().CURRENT_LOGIN_USER;
                        // One unfollow lowers the count by one, e.g. 5 to 4, and the account row
                        // for the current user id is rewritten.
                        accountBean.setFavStoreNum(accountBean.getFavStoreNum() - 1);
                        DatabaseManage.update(accountBean, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                    }
                }
            });
            // Ends the unfollow branch; without it, followStore would be sent as well.
            return;
        }
        WebServiceManage.getService(StoreWebService.class).followStore(storeId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isSuccess, String message, Response response) {
                // Only the follow branch checks login on its response.
                LoginUtil.checkLogin(response);
                view.onInvitedGiftResponse(isSuccess, message, response);
                if (isSuccess) {
                    StoreIndexResponse res = AppContext.self().getStoreIndexResponse(storeId);
                    if (res != null) {
                        // 1 marks the stored index followed, mirroring the 0 set on unfollow.
                        res.setFollowed(1);
                    }
                    UserAccountBean accountBean = AppContext.self().CURRENT_LOGIN_USER;
                    accountBean.setFavStoreNum(accountBean.getFavStoreNum() + 1);
                    DatabaseManage.update(accountBean, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                }
            }
        });
    }

}
