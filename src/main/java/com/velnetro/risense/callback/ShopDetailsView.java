/*
 * Callbacks for the product page: two bring data, the page info and the share info, and two report
 * only whether adding or removing a favourite worked.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.product.GetProductShowPageInfoResponse;
import com.velnetro.risense.repertory.bean.response.ProductPageShareInfoResponse;

/**
 * Product page: detail and share info loaded, favourite added or removed.
 */
public interface ShopDetailsView {
    void onProductPageInfoResult(boolean success, String msg, GetProductShowPageInfoResponse response);
    void onShareInfoResult(boolean success, String msg, ProductPageShareInfoResponse response);
    void onCollectResult(boolean success, String msg);
    void onCancelCollectResult(boolean success, String msg);
}
