/*
 * Handles reviews of a store tied to an order. getStoreReviewText fetches the text options for an
 * order, and submitStoreReview sends the order id, score and text. Both hand their request and a
 * path field to the inherited request and return its WebTask.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.cytaza.server.packet.user.response.common.Response;
import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.cytaza.server.packet.user.request.v2.order.OrderIdRequest;
import com.velnetro.risense.repertory.bean.request.OrderStoreScoreRequest;
import com.velnetro.risense.repertory.bean.response.ScoreOrderTextListResponse;

/**
 * 对商家评分的服务
 */
public class StoreReviewWebService extends BaseWebService {
    private String storeReviewUrl = "/api/user_app/v3/storeReview/review";
    private String getStoreReviewTextUrl = "/api/user_app/v3/storeReview/getText";

    /**
     * 获取评价商家的文字列表
     */
    public WebTask<ScoreOrderTextListResponse> getStoreReviewText(Long orderId) {
        // Only the order id is sent, using the shared OrderIdRequest packet.
        OrderIdRequest request = new OrderIdRequest();
        request.setOrderId(orderId);
        return this.request(this.getStoreReviewTextUrl, request, null, ScoreOrderTextListResponse.class);
    }

    /**
     * 提交评论
     */
    public WebTask<Response> submitStoreReview(Long orderId, String text, Integer score) {
        OrderStoreScoreRequest request = new OrderStoreScoreRequest();
        // score and text are nullable and are passed through without range or empty checks.
        request.setOrderId(orderId);
        request.setScore(score);
        request.setText(text);
        return this.request(this.storeReviewUrl, request, null, Response.class);
    }
}
