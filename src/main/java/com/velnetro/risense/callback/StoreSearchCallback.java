/*
 * Receives store search results and hot-search responses, each with a flag, a message and a typed
 * response.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.velnetro.risense.packet.user.response.store.SearchStoreRes;

public interface StoreSearchCallback {
    void onStoreSearch(boolean b, String msg, SearchStoreRes result);

    void onHotSearch(boolean isFromDb, String msg, GetHotSearchResponse result);
}
