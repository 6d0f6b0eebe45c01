/*
 * Callback for a page of store products; here the refresh flag comes before the success flag and
 * the message.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;

/**
 * Store products: a page loaded.
 */
public interface ProductListView {
    void onProductListResult(boolean refresh, boolean success, String msg, GetProductListPageResponse res);
}
