package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.order.OrderProductNoCommentItemResponse;

/**
 * Products waiting for a review: a page loaded.
 */
public interface OrderUnEvaluatedView {
    void onNoCommentItemsLoaded(boolean success, String msg, OrderProductNoCommentItemResponse response, boolean isRefresh);
}
