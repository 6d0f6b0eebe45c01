/*
 * Receives product listing results in several shapes: CategoryItem lists, given as a List with
 * flag and message or as a bare ArrayList, a single added item, and paged or hot-search responses
 * with an isFromDb flag.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.cytaza.server.packet.user.response.product.GetProductListPageResponse;
import com.velnetro.risense.presenter.adapter.CategoryFilterContract.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public interface ProductListCallback {
    void onProductList(boolean b, String msg, List<CategoryItem> result);

    void onProductsLoaded(ArrayList<CategoryItem> result);

    void onProductListPage(boolean isFromDb, boolean isRefresh, String msg, GetProductListPageResponse result);

    void onProductAdded(CategoryItem result);

    void onHotSearch(boolean isFromDb, String msg, GetHotSearchResponse result);
}
