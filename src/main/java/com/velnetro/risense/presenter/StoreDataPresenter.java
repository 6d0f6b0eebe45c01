/*
 * Handles store actions for a StoreCallback view: updating store info, a per-id card request, the
 * two halves of a store's detail page, nearby-store search and follow or unfollow. Responses go to
 * the view. Following also changes state shared across the app: on success it updates the cached
 * store entry in AppContext and the logged-in user's favourite-store count, both in memory and in
 * the database.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.store.StoreIndexResponse;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.StoreCallback;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.bean.LocationDTO;
import com.velnetro.risense.repertory.bean.response.NearListResponse;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailFirstHalfResponse;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailSecondHalfResponse;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.NearListWebService;
import com.velnetro.risense.repertory.webservice.service.StoreWebService;
import com.velnetro.risense.repertory.webservice.service.VirtualCardService;

import app.frame.executor.ActivityExecutor;

public class StoreDataPresenter implements ActivityExecutor {

    private StoreCallback view;

    public StoreDataPresenter(StoreCallback view) {
        this.view = view;
    }

    /**
     * Arguments are forwarded in the same order to enableMembershipCard. The view gets only the
     * flag and message, and the response body is dropped.
     */
    public void updateStoreInfo(Long mch, String remark, Integer storeType, String storeAddress, String img, String licenseImg, String storeUser) {
        WebServiceManage.getService(StoreWebService.class)
                .enableMembershipCard(mch, remark, storeType, storeAddress, img, licenseImg, storeUser)
                .setCallback(new SCallBack<Response>() {
                    public void callback(boolean result, String msg, Response res) {
                        LoginUtil.checkLogin(res);
                        view.onStatusResult(result, msg);
                    }
                });
    }

    /**
     * Sends the id to fetchGeneralCard and returns it to the view with the response code, or -1
     * when there is no response, so the view knows which item the answer is for.
     */
    public void deleteStoreItem(final long id) {
        WebServiceManage.getService(VirtualCardService.class)
                .fetchGeneralCard(id)
                .setCallback(new SCallBack<Response>() {

                    public void callback(boolean result, String msg, Response res) {
                        LoginUtil.checkLogin(res);
                        view.onIdResult(result, res != null ? res.getCode() : -1, msg, id);
                    }

                });
    }

    /**
     * The two detail halves are separate requests, and their answers may arrive in any order. id
     * and sourceFrom are echoed back so the view can match each half to its store. Success
     * requires a non-null response.
     */
    public void loadStoreDetailFirst(final long id, final String sourceFrom) {
        WebServiceManage.getService(StoreWebService.class).getGeneralDetailFirstHalf(id, sourceFrom)
                .setCallback(new SCallBack<StoreGeneralDetailFirstHalfResponse>() {
                    public void callback(boolean result, String msg,StoreGeneralDetailFirstHalfResponse res) {
                        view.onStoreFirstHalfLoaded(result && res != null, msg, res, id, sourceFrom);
                    }
                });
    }

    public void loadStoreDetailSecond(final long id, final String sourceFrom) {
        WebServiceManage.getService(StoreWebService.class).getGeneralDetailSecondHalf(id, sourceFrom)
                .setCallback(new SCallBack<StoreGeneralDetailSecondHalfResponse>() {
                    public void callback(boolean result, String msg, StoreGeneralDetailSecondHalfResponse res) {
                        view.onStoreSecondHalfLoaded(result && res != null, msg, res, id, sourceFrom);
                    }
                });
    }

    /**
     * isRefresh is only carried through to the view; nothing is paged here.
     */
    public void loadNearbyStores(String storeName, LocationDTO location, final boolean isRefresh) {
        WebServiceManage.getService(NearListWebService.class)
                .getNearList(storeName, location).setCallback(new SCallBack<NearListResponse>() {
            public void callback(boolean result, String msg, NearListResponse res) {
                view.onNearListLoaded(result && res != null, msg, res, isRefresh);
            }
        });
    }

    /**
     * isFollowed is the wanted state: true sends a follow, false an unfollow. Either way the view
     * gets the same flag back.
     */
    public void toggleFollow(final boolean isFollowed, final long storeId) {
        if (!isFollowed) {
            WebServiceManage.getService(StoreWebService.class).unFollowStore(storeId)
                    .setCallback(new SCallBack<Response>() {
                        public void callback(boolean result, String msg, Response res) {
                            // The view is told before the cached store and user are changed, so
                            // reading them inside onFlagResult shows the old values.
                            view.onFlagResult(result, msg, isFollowed);
                            if (result) {
                                StoreIndexResponse store = AppContext.self().getStoreIndexResponse(storeId);
                                if (store != null) {
                                    store.setFollowed(0);
                                }
                                // Expects a logged-in user; with CURRENT_LOGIN_USER null this
                                // callback would throw.
                                UserAccountBean user = AppContext.self().CURRENT_LOGIN_USER;
                                user.setFavStoreNum(user.getFavStoreNum() - 1);
                                // Writes the in-memory user back to its row, selected by its user
                                // id. Example: a count of 3 becomes 2 after a successful unfollow.
                                DatabaseManage.update(user, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                            }
                        }
                    });
        } else {
            WebServiceManage.getService(StoreWebService.class).followStore(storeId)
                    .setCallback(new SCallBack<Response>() {
                        public void callback(boolean result, String msg, Response res) {
                            LoginUtil.checkLogin(res);
                            view.onFlagResult(result, msg, isFollowed);
                            if (result) {
                                StoreIndexResponse store = AppContext.self().getStoreIndexResponse(storeId);
                                if (store != null) {
                                    store.setFollowed(1);
                                }
                                UserAccountBean user = AppContext.self().CURRENT_LOGIN_USER;
                                // Example: a count of 3 becomes 4 after a successful follow.
                                user.setFavStoreNum(user.getFavStoreNum() + 1);
                                DatabaseManage.update(user, "userId=" + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                            }
                        }
                    });
        }
    }
}
