package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.favourite.GetProductFavResponse;

/**
 * Product favourites: a page loaded (reload when it replaces the list), favourites removed.
 */
public interface CommodityCollectionView {
    void onProductFavLoaded(boolean isOk, String tip, GetProductFavResponse response, boolean reload);
    void onDeleteResult(boolean isOk, String msg);
}
