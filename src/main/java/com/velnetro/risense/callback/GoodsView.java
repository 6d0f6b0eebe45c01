package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;

/**
 * Store goods: a page of products loaded.
 */
public interface GoodsView {
    void onProductListLoaded(boolean isRefresh, boolean isSuccess, String errmsg, GetProductListPageResponse getProductListPageResponse);
}
