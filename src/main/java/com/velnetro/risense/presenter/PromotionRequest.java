/*
 * Wraps FlashSaleWebService for flash-sale actions: buying, cancelling, checking a purchase and
 * listing promotion goods. Buy, cancel and check pass the response to LoginUtil.checkLogin. They
 * count a call as successful only when the flag is true and the response object is non-null. The
 * goods list is forwarded as it arrives. The SecondKillContract field is public and is set in the
 * constructor.
 */
package com.velnetro.risense.presenter;

import com.cytaza.server.packet.user.response.common.Response;
import com.cytaza.server.packet.user.response.secondKill.PromotionGoodsListResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.callback.SecondKillContract;
import com.velnetro.risense.common.utils.LoginUtil;
import com.velnetro.risense.repertory.webservice.service.FlashSaleWebService;

import app.frame.executor.ActivityExecutor;

public class PromotionRequest implements ActivityExecutor {

    public SecondKillContract view;


    public PromotionRequest(SecondKillContract view) {
        this.view = view;
    }

    /**
     * activityId and payPassword go to buyRushGood, and onOrderStatus gets only the combined flag
     * and the message; for example, b true with a null response reports false.
     */
    public void joinSecondKill(long activityId, String payPassword) {
        WebTask<Response> task = WebServiceManage.getService(FlashSaleWebService.class).buyRushGood(activityId,payPassword);
        task.setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                view.onOrderStatus(b&&response!=null,s);
            }
        });
    }

    /**
     * Same success rule as joinSecondKill, reported through onRequestFinished after cancelRush.
     */
    public void cancelSecondKill(long activityId) {
        WebTask<Response> task = WebServiceManage.getService(FlashSaleWebService.class).cancelRush(activityId);
        task.setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                view.onRequestFinished(b&&response!=null,s);
            }
        });
    }

    /**
     * Only activityId, productName, pageNum and pageSize reach getActivityList. The three boolean
     * flags are not sent; they are echoed to onGoodsLoaded together with activityId and
     * productName.
     */
    public void loadPromotionGoods(Long activityId, String productName,
                                   int pageNum, int pageSize,
                                   boolean isSecondKill,
                                   boolean isDiscount,
                                   boolean isCash) {
        WebTask<PromotionGoodsListResponse> task = WebServiceManage.getService(FlashSaleWebService.class).getActivityList(activityId, productName, pageNum, pageSize);
        task.setCallback(new SCallBack<PromotionGoodsListResponse>() {
            @Override
            public void callback(boolean b, String s, PromotionGoodsListResponse res) {
                // No LoginUtil.checkLogin step here, unlike the other three methods in this class.
                view.onGoodsLoaded(b,s,res,isSecondKill,isDiscount,isCash,activityId,productName);
            }
        });
    }

    /**
     * Calls checkBuyResult for the activity and reports through onBuyResult, with the same
     * success rule as joinSecondKill.
     */
    public void clearSecondKill(long activityId) {
        WebTask<Response> task = WebServiceManage.getService(FlashSaleWebService.class).checkBuyResult(activityId);
        task.setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean b, String s, Response response) {
                LoginUtil.checkLogin(response);
                view.onBuyResult(b&&response!=null,s);
            }
        });
    }
}
