package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.product.GetProductReviewPageResponse;

/**
 * Product reviews: a page of reviews loaded.
 */
public interface EvaluateView2 {
    void onReviewsLoaded(boolean isSuccessed, String info, GetProductReviewPageResponse body, boolean isAll);
}
