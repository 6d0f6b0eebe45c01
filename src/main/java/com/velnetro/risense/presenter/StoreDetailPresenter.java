/*
 * Sends the store detail screen's requests and reports them to a StoreDetailViewCallback: store
 * detail, invited-gift info, membership card enablement, coupon fetch and following. toggleFollow
 * also keeps the logged-in user's favourite-store count in step with a successful follow or
 * unfollow. It then writes that account back through DatabaseManage.
 */
package com.velnetro.risense.presenter;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.risense.callback.StoreDetailViewCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.StoreWebService;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

import app.frame.executor.ActivityExecutor;

public class StoreDetailPresenter implements ActivityExecutor {

    private StoreDetailViewCallback view;

    public StoreDetailPresenter(StoreDetailViewCallback view) {
        this.view = view;
    }

    /**
     * count is never sent; it is handed back to onCountLoaded, and the response body is dropped.
     */
    public void submitStoreInfo(Long storeId, String name, Integer number, String address, String cardNumber, String bankName, String bankAddress, int count) {
        WebServiceManage.getService(StoreWebService.class)
                .enableMembershipCard(storeId, name, number, address, cardNumber, bankName, bankAddress)
                .setCallback((b, s, r) -> {
                    LoginUtil.checkLogin(r);
                    view.onCountLoaded(b, s, count);
                });
    }

    public void loadStoreCoupon(long id) {
        WebServiceManage.getService(VirtualCardService.class)
                .fetchGeneralCard(id)
                .setCallback((b, s, r) -> {
                    LoginUtil.checkLogin(r);
                    // Only the coupon id returns to the view, through onRefreshed, alongside flag
                    // and message.
                    view.onRefreshed(b, s, id);
                });
    }

    /**
     * 获取门店详情
     */
    public void loadStoreDetail(Long stationId, int position) {
        WebServiceManage.getService(StoreWebService.class)
                .getStoreDetail(stationId)
                .setCallback((b, s, r) -> {
                    // r.isError() is read only when r is not null, so a missing response logs
                    // isError = null instead of throwing.
                    AppLogger.log("isOk = " + b + ", isError = " + (r == null ? null : r.isError()) + ", res = " + r);
                    LoginUtil.checkLogin(r);
                    view.onStoreDetailLoaded(b, s, r, position);
                });
    }

    public void loadInvitedGiftInfo(Long stationId) {
        WebServiceManage.getService(StoreWebService.class)
                .getInvitedGiftInfo(stationId)
                .setCallback((b, s, r) -> view.onInvitedGiftInfoLoaded(b, s, r));
    }

    /**
     * followed is the state to reach. false sends unFollowStore and lowers the count by one; true
     * sends followStore and raises it, e.g. 4 becomes 5. Both report through onCancelResult.
     */
    public void toggleFollow(boolean followed, final Long storeId) {
        if (!followed) {
            WebServiceManage.getService(StoreWebService.class).unFollowStore(storeId).setCallback((b, s, r) -> {
                view.onCancelResult(b, s, r);
                if (b) {
                    UserAccountBean accountBean = AppContext.self().CURRENT_LOGIN_USER;
                    accountBean.setFavStoreNum(accountBean.getFavStoreNum() - 1);
                    // Persists the changed account to the row matching the current user's id. This
                    // is skipped on failure, so the count changes only when the server agreed.
                    DatabaseManage.update(accountBean, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                }
            });
            // Returning here keeps the follow request from also going out.
            return;
        }
        WebServiceManage.getService(StoreWebService.class).followStore(storeId).setCallback((b, s, r) -> {
            LoginUtil.checkLogin(r);
            view.onCancelResult(b, s, r);
            if (b) {
                UserAccountBean accountBean = AppContext.self().CURRENT_LOGIN_USER;
                accountBean.setFavStoreNum(accountBean.getFavStoreNum() + 1);
                DatabaseManage.update(accountBean, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
            }
        });
    }

}
