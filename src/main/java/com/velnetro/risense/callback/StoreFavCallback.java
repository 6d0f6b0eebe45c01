/*
 * Delivers favourite store pages with a refresh flag, and reports the removal of a favourite.
 */
package com.velnetro.risense.callback;

import com.cytaza.server.packet.user.response.favourite.GetStoreFavResponse;

public interface StoreFavCallback {
    void onStoreFavLoaded(boolean success, String message, GetStoreFavResponse response, boolean isRefresh);
    void onFavRemoved(boolean success, String message);
}
